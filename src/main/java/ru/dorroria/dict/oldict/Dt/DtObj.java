package ru.dorroria.dict.oldict.Dt;

import java.io.EOFException;

import ru.dorroria.dict.oldict.Dt.DtProcedures.DtProc;
import ru.dorroria.dict.oldict.Ut.LinkInt;
import ru.dorroria.dict.oldict.Ut.Stm;
import ru.dorroria.dict.oldict.Ut.UtException;

//   Basic definitions
/* Basic tags and modes for reading */
/**
 * Each object in data tree derive from this class.<br>
 * This abstract class show that requires from each data object must be:
 * <ul>
 * <li> could read from stream
 * <li> contain properties and methods for modify this object
 * <li> answer for other object
 * <li> could know about itself
 * </ul>
 */
@SuppressWarnings("serial")
public abstract class DtObj {

    // binary dict file version
    public static final char DtVERSION = '\u0100';

    // read modes for read from file
    public static final byte READ_WHOLE = 1;
    public static final byte READ_PART = 2;

    static final char EOO_TAG = '\u0708';// end of object tag
    static final char SKP_TAG = '\u0709'; // skip coded object tag
    static final char NUL_TAG = '\u0000'; // fake id, undefined

    // dict file version
    static int DtVersion;

    // supported maximum channel(device) and module (option section) number
    static DtRange ChpRange = new DtRange(0, 0XFFFF);
    static DtRange ModRange = new DtRange(0, 0XFFFF);

    private final DtObjPart obj_part;

    /** constructor */
    public DtObj(String name, char id, char maxId) {
        obj_part = new DtObjPart(name, id, maxId);
    }

    public DtObjPart getDtObjPart() {
        return obj_part;
    }

    // virtual function
    abstract public void read(Stm stream, char tag, char length)
            throws EOFException;

    // read cont. (length-1) null-terminated string. First character (1 byte)
    // wasted (f.i. for Opt objects 'codes '~',')
    static String readString(Stm stream, int length) throws UtException,
            EOFException {
        stream.readChar(); // first byte wasted
        if (length - 1 <= 0) {
            return "";
        } else {
            return stream.readString(length - 1);
        }
    }

    // skip SCCS ID
    static void readSCCSID(Stm stream) throws UtException, EOFException {
        while (stream.readChar() != '>') {
            ;
        }
    }

    // specified object parameters are an unsigned
    // integer. Exactly two bytes
    static char readShort(Stm stream) throws UtException, EOFException {
        return stream.readShort();
    }

    static int readInt(Stm stream) throws UtException, EOFException {
        return stream.readInt();
    }

    static void read4Short(Stm stream, LinkInt x1, LinkInt y1, LinkInt x2,
            LinkInt y2) throws UtException, EOFException {
        x1.setInt(stream.readShort());
        y1.setInt(stream.readShort());
        x2.setInt(stream.readShort());
        y2.setInt(stream.readShort());
    }

    // read object tag and return its
    // lng should be initialized with 0 from begin
    static char readTag(Stm stream, LinkInt length) throws DtException {
        char tag;
        try {
            tag = stream.readShort();
            length.setInt(stream.readShort()); // current tag length
        } catch (EOFException eof) {
            length.setInt(0);
            tag = EOO_TAG;
        } catch (UtException ute) {
            throw new DtException("Don't read tag, because " + ute.getMessage());
        }
        return tag;
    }

    // skip specified length of tag
    static void skipTag(Stm stream, int length) throws UtException {
        stream.seek(length, (byte) 1);
    }

    /**
     * A factory method.<br>
     * Read the object from the specified stream by the specified read mode.
     * Actually this function construct new object by tag, then read this object
     * by calling its read method, after read all tags of object this function
     * read new object. This reading occur sequantally while not will reach
     * object termination tag.<br>
     * If mode specified as {@link #READ_PART} then each DtOpt object (option)
     * read at lasy mode, i.e. they contain information about location in file.<br>
     * If mode specified as {@link #READ_WHOLE} then this function load all tree
     * from file via recursively method {@link #obj_read(Stm, char, byte)}.
     * objects, and link all that in resulted tree, and each
     * option contain its children.
     * 
     * <p>
     * Advanced function is correction or modifying legacy version of dictionary
     * due use new version of program. <br>
     * The all screen should have an identity place at dictionary. This function
     * supply this identity by number from current maximum sumber of module
     * (option). Before this correction number of all modules should be
     * shifted to this value.
     * 
     * @param stm file stream for read
     * @param mode read mode
     * @return a complete object tree
     */
    static DtObj readDtObj(Stm stm, byte mode) throws DtException {
        LinkInt lng = new LinkInt(0); // initialized with zero
        char tag;
        try {
            tag = readTag(stm, lng); // read first tag
            if (tag == NUL_TAG) {
                throw new DtException("First tag for new object 0 tag");
            }
        } catch (DtException dte) {
            throw new DtException(
                    "Read first tag for object send Exception with message: "
                            + dte.getMessage() + ". Fatal");
        }
        DtObj obj = obj_read(stm, tag, mode); // create and read itselves tree of
                                            // objects
        if (obj instanceof DtDct) {
            if (stm.getStyle() != Stm.ASCII) {
                char version = ((DtDct) obj).getVersion();
                if ((version < '\177') || (version == '\377')) {
                    // old dictionary file
                    ((DtDct) obj).set_new_module_ids();
                    ((DtDct) obj).shift_screens();
                }
            }
            if (mode == READ_WHOLE) {
                ((DtDct) obj).verifyMembers();
                ((DtDct) obj).invertRelationMembers();
            }
        }
        if (mode == READ_WHOLE) {
            obj.updateRelations();
        }
        return obj;
    }

    /**
     * Warning! This fuction is recursive!
     * 
     * For full description see {@link #readDtObj(Stm, byte)}.
     */
    private static DtObj obj_read(Stm stm, char tag, byte mode)
            throws DtException {
        int pos = -1; // initialize position marker with undefined value
        char obj_tag = tag;
        DtObj obj;

        // creating object by tag
        switch (tag) {
        case DtDct.TAG:
            obj = new DtDct("", NUL_TAG, NUL_TAG);
            break;
        case DtChp.TAG:
            obj = new DtChp("", NUL_TAG, NUL_TAG);
            break;
        case DtScr.TAG:
            obj = new DtScr("", NUL_TAG, NUL_TAG);
            break;
        case DtGrp.TAG:
            obj = new DtGrp("", NUL_TAG, NUL_TAG);
            break;
        case DtItm.TAG:
            obj = new DtItm("", NUL_TAG, NUL_TAG);
            break;
        case DtOpt.TAG:
            obj = new DtOpt("", NUL_TAG, NUL_TAG);
            break;
        case DtPar.TAG:
            obj = new DtPar("", NUL_TAG, NUL_TAG, NUL_TAG);
            break;
        case DtMod.TAG:
            obj = new DtMod("", NUL_TAG, NUL_TAG);
            break;
        default:
            throw new DtException("Unknown identification tag (" + tag
                    + "). Fatal");
        }
        // tag has a valid value: reading object
        if (mode == READ_PART && obj instanceof DtOpt) {
            try {
                ((DtOpt) obj).setOffset(stm.tell() - 4);
            } catch (UtException e) {
                throw new DtException(
                        "Exception on save position in file with message: "
                                + e.getMessage() + ". Fatal");
            }
            ((DtOpt) obj).setNUsed((byte) 0);
            // skip options in file
        }
        LinkInt lng = new LinkInt(0);
        // 0) now tag has a valid value
        do {
            try {
                obj.read(stm, tag, lng.getChar()); // read object by tag
                tag = readTag(stm, lng); // try read next tag after adding
                                        // object description
                // 1) tag has its own value or zero
            } catch (DtException e) {
                System.err.println("Exception on read tag for object "
                        + obj.getDtObjPart().getName() + ". Ignored");
                tag = obj_tag;
            } catch (EOFException e) {
                System.err.println("Unexpected end of file. Ignored");
                return obj;
            }
            // 2) tag <= current tag => tag without description
        } while ((tag > obj_tag) && (tag < (obj_tag + 100)));
        // 3) tag => forbid or zero ==or== tag > obj_tag && less 100 offsets
        // from obj_tag
        if (obj instanceof DtOpt && mode == READ_WHOLE) {
            if (tag == SKP_TAG) {
                try {
                    pos = stm.tell(); // by zero cycles position in buffer
                    stm.seek(obj.getDtObjPart().getOffset(), (byte) 0);
                    tag = readTag(stm, lng);
                    // 4.1) now tag must have a good value
                } catch (UtException e) {
                    throw new DtException(
                            "Bad offset by reading option "
                                    + obj.getDtObjPart().getName()
                                    + " with message: " + e.getMessage()
                                    + ". Fatal");
                } catch (DtException e) {
                    throw new DtException(
                            "Exception on read tag for option "
                                    + obj.getDtObjPart().getName()
                                    + " with message: " + e.getMessage()
                                    + ". Fatal");
                }
            }
            // 4) tag has a allowable value
            try {
                tag = ((DtOpt) obj).readRelations(stm, tag);
                // 5) when put tag less than 100 holen the relations space
            } catch (EOFException e) {
                System.err.println("Unexpected end of file. Ignored");
                return obj;
            }
            // 6) return zero or non a related tag
        }
        // 7) in skip mode contain children data, maked by init tag, or =0
        if (obj instanceof DtOpt && mode == READ_PART) {
            try {
                // dynamic option mode
                if (tag != EOO_TAG && tag != NUL_TAG && tag != SKP_TAG) {
                    // read to EOO_TAG or =0
                    int depth = (tag == '\u0640'
                            ? 1
                            : 2);
                    while (depth != 0) {
                        tag = readTag(stm, lng);
                        if (tag == EOO_TAG) {
                            depth--;
                        } else if (tag % 100 != 0 || tag >= '\u0640') {
                            skipTag(stm, lng.getInt());
                        } else {
                            // when subobject
                            depth++;
                        }
                    }
                }
                // at the last cycle reading form EOO_TAG, end zero or at the
                // beginning of the new const
                if (tag == SKP_TAG) {
                    tag = readTag(stm, lng);
                }
            } catch (UtException e) {
                throw new DtException(
                        "Exception on skip tag after DtOpt with message "
                                + e.getMessage() + ". Fatal");
            } catch (DtException e) {
                throw new DtException(
                        "Exception on read tag after DtOpt with message "
                                + e.getMessage() + ". Fatal");
            }

        } else {
            while (tag != EOO_TAG && tag != SKP_TAG && tag != NUL_TAG) {
                DtObj child = obj_read(stm, tag, mode);
                child.getDtObjPart().setParent(obj);
                obj.getDtObjPart().getChildren().add(child);
                try {
                    tag = readTag(stm, lng);
                } catch (DtException e) {
                    throw new DtException(
                            "Exception on read next tag after children "
                                    + child.getDtObjPart().getName()
                                    + " of object "
                                    + obj.getDtObjPart().getName()
                                    + " with message " + e.getMessage()
                                    + ". Fatal");
                }
                // protected children
            }
            obj.getDtObjPart().getChildren().trimToSize();
            // save memory
        }
        // 8) the object is read.
        if (tag == SKP_TAG) {
            try {
                tag = readTag(stm, lng);
                // one more tag
                if (tag != NUL_TAG) {
                    stm.seek(pos, (byte) 0);
                    // return allow adding after SKP_TAG
                    readTag(stm, lng);
                }
            } catch (Exception e) {
                throw new DtException(
                        "Exception on read end of option "
                                + obj.getDtObjPart().getName()
                                + " with message " + e.getMessage() + ". Fatal");
            }
        }
        return obj;
    }

    /**
     * This function put links for DtRel objects of the current object and all
     * child objects. The RelInfo variable of DtRel object will contain the
     * pointer (reference) to the related object. This function should be called
     * after all program tree constructed, i.e. forward reference called.
     * <p>
     * In nail version of this function should be before an inversion relations
     * and after a call update members for DtOpt objects
     * 
     */
    // invoke this for any object after all tree has been constructed
    protected void updateRelations() {
        for (Object o : getDtObjPart().getChildren()) {
            ((DtObj) o).updateRelations();
        }
    }

    protected boolean forAllObjChild(DtProc dtProc, Object data, Class<?> type) {
        // apply to self
        if (this.getClass() == type && !(dtProc.run(this, data))) {
            return false;
        }
        // apply to children
        if ((this.getClass() == type) && (this.getClass() != DtGrp.class)) {
            return true;
        }
        // not for this object (if not DtGrp)
        for (Object child : getDtObjPart().getChildren()) {
            if (!((DtObj) child).forAllObjChild(dtProc, data, type)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Get top parent object of the current object of specified class. If
     * specified class object's type are not equal to getClass type of object
     * ancestor then recursive call this function from its ancestor, until
     * reached a top of hierarhy. In the case when given type are not equal with
     * type of any ancestor the function return null. For example, if you apply
     * this method to some DtItm object, and then specify DtGrp.class as a
     * argument you find the parent group (DtGrp) of current item.
     * 
     * @param type return type of ancestor
     * @return requested ancestor of current object
     */
    public DtObj getAscendent(Class<?> type) {
        DtObj obj = getDtObjPart().getParent();
        if (this == obj || obj == null) {
            return null;
        }
        if (obj.getClass() != type) {
            return obj.getAscendent(type);
        }
        return obj;
    }

    protected void stretch(float stx, float sty) {
        for (Object o : getDtObjPart().getChildren()) {
            ((DtObj) o).stretch(stx, sty);
        }
    }

    public void set_id() {
        Class<?> new_t = this.getClass();
        char max_id = (char) (getParentMaxId() + 1);
        this.setParentMaxId(max_id);
        this.getDtObjPart().setId(max_id);
        if ((new_t == DtChp.class) || (new_t == DtScr.class)
                || (new_t == DtGrp.class)) {
            for (Object o : this.getDtObjPart().getChildren()) {
                ((DtObj) o).set_id();
            }
        }
    }

    protected char getParentMaxId() {
        return getDtObjPart().getParent().getDtObjPart().getMaxId();
    }

    protected void setParentMaxId(char id) {
        getDtObjPart().getParent().getDtObjPart().setMaxId(id);
    }

    @Override
    public String toString() {
        return getDtObjPart().getName() + " #" + getDtObjPart().getId();
    }

} // class DtObj
