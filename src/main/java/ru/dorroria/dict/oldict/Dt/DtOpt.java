package ru.dorroria.dict.oldict.Dt;

import java.io.EOFException;
import java.util.ArrayList;

import ru.dorroria.dict.oldict.Ut.Stm;
import ru.dorroria.dict.oldict.Ut.UtException;

// option
/**
 * DtOpt is a dinamicaly linked data object. DtOpt has a correspond link to the
 * Dinfo object at Imdt level.<br>
 * If DtOpt object has a member's list, then after load DtOpt to main memory
 * DtOpt object became identical to DtMod object (in terms a children and
 * related) that describe a section of dictionary view.
 * 
 */
@SuppressWarnings({ "serial", "unchecked" })
public class DtOpt extends DtObj implements Coded, Helpable {

    // Option tag 400 (0x0190); its property tags 0x0191..0x019F lie within the 100 tags above it,
    // so obj_read keeps passing them to read().
    static final short TAG = 400;

    public static final byte NOLOOP = 1;
    public static final byte BLOOP = 2;
    public static final byte YBLOOP = 3;
    public static final byte OLOOP = 4;

    public static final byte BUF_NE = 1; /* number of strings not equal */
    public static final byte BUF_EQ = 2; /* number of strings be equal */
    public static final byte BUF_PE = 3; /* number of bytes be equal */

    private String coding; // Keyboard layout codes, e.g. \C49a\ ~
    private String title; // short brief
    private int minInput = 0; // minimal number of inputted characters
    private int maxInput = 0; // maximum number of inputted characters
    private int minOutput = 0; // minimal number of outputted characters
    private int maxOutput = 0; // maximum number of outputted characters
    private char bufType = BUF_NE; // return row buffer type
    private char sequel = NUL_TAG; // next option identifier
    private String help; // long help
    private char maxGid = NUL_TAG; // maximum group identifier
    private char keyId = NUL_TAG; // index identifier for indexing
    // File position of the option's tag header: READ_PART stores tell() - 4, stepping back over
    // the 2-byte tag and 2-byte length, so readChildren can re-read the whole option from here.
    private int offset; // relative offset from begin of file
    private byte n_used; // program structure - 0: not used, -1 undef >0
                         // number
    private ArrayList relations;

    // default constructure
    public DtOpt(String name, char id, char maxId) {
        super(name, id, maxId);
        help = "";
        coding = "\\C9\\C31"; // nul coding
        title = help;
        offset = 0;
        // -1 marks an option whose children are already in memory, and use() then does nothing;
        // READ_PART sets 0.
        n_used = -1;
        relations = new ArrayList();
    }

    public void setOffset(int of) {
        offset = of;
    }

    public int getOffset() {
        return offset;
    }

    // index identifier
    void setKeyId(char ki) {
        keyId = ki;
    }

    public char getKeyId() {
        return keyId;
    }

    // maximum group identifier
    void setMaxGid(char mid) {
        maxGid = mid;
    }

    public char getMaxGid() {
        return maxGid;
    }

    public void setNUsed(byte nu) {
        n_used = nu;
    }

    public byte getNUsed() {
        return n_used;
    }

    // Coded
    @Override
    public String getCoding() {
        return coding;
    }

    public ArrayList getRelations() {
        return relations;
    }

    // return short string describing an object
    public String getTitle() {
        return title;
    }

    // long description of object
    @Override
    public String getHelp() {
        return help;
    }

    public int getMaxInput() {
        return maxInput;
    }

    public int getMaxOutput() {
        return maxOutput;
    }

    public int getMinInput() {
        return minInput;
    }

    public int getMinOutput() {
        return minOutput;
    }

    public char getSequel() {
        return sequel;
    }

    public char getBufType() {
        return bufType;
    }

    // read one option property by its tag; unknown tags are reported
    @Override
    public void read(Stm stream, char tag, char length) throws EOFException {
        try {
            switch (tag) {
            // obj_read first calls read() with the option's own tag and length 0; that header has
            // nothing to read.
            case DtOpt.TAG:
                break;
            case '\u0191':
                getDtObjPart().setName(readString(stream, length));
                break;
            case '\u0193':
                title = readString(stream, length);
                break;
            case '\u0192':
                coding = readString(stream, length);
                break;
            case '\u0194':
                minInput = readShort(stream);
                break;
            case '\u0195':
                maxInput = readShort(stream);
                break;
            case '\u0196':
                maxOutput = readShort(stream);
                break;
            case '\u0197':
                sequel = readShort(stream);
                break;
            case '\u0198':
                getDtObjPart().setId(readShort(stream));
                break;
            case '\u0199':
                getDtObjPart().setMaxId(readShort(stream));
                break;
            case '\u019a':
                minOutput = readShort(stream);
                break;
            case '\u019b':
                help = readString(stream, length);
                break;
            case '\u019c':
                maxGid = readShort(stream);
                break;
            case '\u019d':
                keyId = readShort(stream);
                break;
            case '\u019e':
                bufType = readShort(stream);
                break;
            case '\u019f':
                // Stored in the object part, not in this class's offset field; obj_read seeks
                // there when a whole-mode option ends with the skip tag.
                getDtObjPart().setOffset(readInt(stream));
                break;
            default:
                System.err.println("Method Read (in class DtMod) reading unknown tag (" + tag + ")");
                return;
            }
        } catch (UtException e) {
            // A failed property read is only reported and the field keeps its default;
            // EOFException still reaches obj_read.
            System.err
                    .println("Method Read (in class DtMod) for tag " + tag
                            + " send Exception with message: " + e.getMessage());
        }
    }

    // read the first relation tag and add all relations after this tag
    public char readRelations(Stm stm, char tag) throws EOFException {
        // Each relation starts with tag 0x0640; DtRel.read consumes one and returns the next tag,
        // which goes back to obj_read when it is not a relation.
        while (tag == '\u0640') {
            DtRel dr = new DtRel(this);
            tag = dr.read(stm, tag);
            relations.add(dr);
        }
        relations.trimToSize();
        return tag;
    }

    @Override
    protected void updateRelations() {
        // Only this option's relations are linked; unlike the base method, children are not
        // visited.
        for (Object o : relations) {
            ((DtRel) o).setRelationInfo(this);
        }
    }

    /**
     * This method should be call at nail version of this program, for example,
     * while option list is being showed.<br>
     * This method use options members information for list it. Object that has
     * n_used = 0 is unloaded object and this method is load it and return any
     * children to controller. The each loaded object has n_used variable equals
     * to number of object that has yet used it. Each request to load an object
     * follow by increment for n_used variable by one. For thte object load in
     * tree model should be call from controller, it is all. In case of
     * application that load object from file to main memory this method remove
     * to DtSheet object.
     * 
     * @throws DtException
     */
    // invoke this for any option section
    public synchronized void use() throws DtException {
        // Calls to use() on one option run one at a time, so a second caller sees the raised count
        // and does not load again.
        if (n_used == -1) {
            return;
        }
        if (n_used == 0) { // dynamic reading option from file
            readChildren();
        }
        n_used++;
    }

    private void readChildren() throws DtException {
        // 1) dictionary and translate reading mode
        DtDct dct = (DtDct) getAscendent(DtDct.class);
        if (dct == null) { // invalid call, no dictionary
            throw new DtException(
                    "Exception by dynamic load option "
                            + getDtObjPart().getName()
                            + " because can't find parent (DtDct object)! Fatal");
        }

        Stm stm = null;
        DtOpt new_opt;
        try {
            stm = new Stm(dct.getDtObjPart().getName(), Stm.FILE, Stm.BINARY,
                    "r"); // open for reading
            // 2) open file & copy MAM to dict
            stm.seek(offset, (byte) 0); // to begin section
            // The offset points at the option tag, so this builds a DtOpt read whole, with its
            // relations.
            new_opt = (DtOpt) readDtObj(stm, READ_WHOLE); // read option
                                                                // and all
                                                                // sub items
                                                                // from file
        } catch (UtException ex) {
            throw new DtException("Exception by dynamic load option "
                    + getDtObjPart().getName() + " with message: "
                    + ex.getMessage() + ". Fatal");
        } finally {
            // A close failure is only reported, so it never replaces the read result or its
            // exception.
            try {
                if (stm != null) {
                    stm.close();
                }
            } catch (UtException ute) {
                System.err.println(ute.getMessage());
            }
        }
        // 3) get and add new members of option
        new_opt.stretch(dct.getStx(), dct.getSty());
        // after reading object has a good APPL scale
        relations = new_opt.getRelations();
        // The relations list came from the freshly read copy; its entries and the children below
        // are pointed back at this option, so the loaded subtree hangs off the object already in
        // the tree.
        for (Object o : relations) {
            ((DtRel) o).setParent(this);
        }
        getDtObjPart().setChildren(new_opt.getDtObjPart().getChildren());
        for (Object o : getDtObjPart().getChildren()) {
            ((DtObj) o).getDtObjPart().setParent(this);
        }
        relations.trimToSize();
        // use() increments this right after, so the first user leaves it at 1.
        n_used = 0;
        // now this object has a good tree structure and should make continuous
        // update
    }

} // DtOpt
