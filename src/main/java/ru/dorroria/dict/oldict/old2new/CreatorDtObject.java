package ru.dorroria.dict.oldict.old2new;

import java.awt.Rectangle;
import java.util.List;

import javax.xml.bind.JAXBException;

import ru.dorroria.dict.DictException;
import ru.dorroria.dict.DtDrawObject;
import ru.dorroria.dict.DtGSLCode;
import ru.dorroria.dict.DtGroup;
import ru.dorroria.dict.DtObject;
import ru.dorroria.dict.DtParAuxBuffer;
import ru.dorroria.dict.DtParCallLoop;
import ru.dorroria.dict.DtParCheckBox;
import ru.dorroria.dict.DtParComment;
import ru.dorroria.dict.DtParText;
import ru.dorroria.dict.DtParValue;
import ru.dorroria.dict.DtParameter;

/**
 * It is not will be created here in right view for Editor. Independently
 * setting of sizes and location - must be changed by the caller. <p> The class
 * produces serveral variations of creating DtObject-s with all required
 * attributes.
 *
 * @see DictException
 * @see DtDrawObject
 */
public class CreatorDtObject {

    /**
     * Shared by every created object. It is incremented before use, so the first id suffix after a
     * reset is 1001. Being a short, it wraps to -32768 after 32767.
     */
    private static short uniqueID = 1000;

    /**
     * Resets the counter of unique ids.
     */
    static void initUniqueID() {
        // Ids issued after a reset can repeat ids issued before it.
        uniqueID = 1000;
    }

    /**
     *
     * @param value String @param def bit @return gsl-code with the given value
     */
    static DtGSLCode createGSLCode(String value, boolean def) {
        DtGSLCode gsl = new DtGSLCode(null, null, value);
        gsl.setDefault(def);
        return gsl;
    }

    /**
     * Only the first code's value is replaced and any further codes are left as they are. An
     * object with no codes gets one new default code.
     */
    private static void addGSLCoding(DtDrawObject obj, String cod) throws DictException {
        if (obj.getCodes().isEmpty()) {
            DtGSLCode gsl = createGSLCode(cod, true);
            obj.getCodes().add(gsl);
        } else {
            obj.getCodes().get(0).setValue(cod);
        }
    }

    /**
     * Lays out and registers a new object. Inside a group the child goes at y = group height - 5
     * and the group grows by 30, so the next child lands below it. A group of height 33 puts the
     * child at y 28 and becomes 63, so the next child sits at y 58.
     */
    private static void generateRequiredPart(DtDrawObject o, DtObject par) {
        if (par instanceof DtGroup) {
            DtGroup grp = (DtGroup) par;
            o.setRectangle(new Rectangle(27, grp.getRectangle().height - 5, 310, 30));
            grp.getRectangle().height += 30;
        } else {
            o.setRectangle(new Rectangle(5, 5, 266, 33));
        }

        // This runs after the placement above, so a group is 700 wide whether or not it has a
        // group parent.
        if (o instanceof DtGroup) {
            o.getRectangle().width = 700;
        }

        // The small rectangle is the rightmost sixth, inset by 2 vertically. For 266x33 it is x
        // 221, width 44, height 29.
        if (o instanceof DtParameter) {
            ((DtParameter) o).setSmallRectangle(
                    new Rectangle(o.getRectangle().width * 5 / 6, 2, o.getRectangle().width / 6, o.getRectangle().height - 4));
        }

        o.setParent(par);

        uniqueID++;
        // The id is the parent id plus the counter, so parent "ID.1001" gives "ID.1001.1002".
        // Without a parent the prefix is "NEWLOOP" for call loops and "ID" otherwise.
        o.setId((par != null ? par.getId() : (o instanceof DtParCallLoop) ? "NEWLOOP" : "ID") + '.' + uniqueID);
    }

    /**
     * Creates the group. For exemple, from old dictionary's variant of option.
     *
     * @param cod
     * @param par
     * @return
     * @throws javax.xml.bind.JAXBException
     * @throws DictException
     */
    static DtGroup createGroup(String cod, DtObject par) throws JAXBException, DictException {
        DtGroup g = new DtGroup();
        g.setMaxOccurs(1);
        g.setMinOccurs(1);

        addGSLCoding(g, cod);
        generateRequiredPart(g, par);
        setName(g, "Group from old-dictionary's code of option");

        return g;
    }

    /**
     * Create parameter for Value.
     *
     * @param par
     * @param max
     * @param min
     * @param unit
     * @param type
     * @param defVal
     * @return c with parent and unique id
     * @throws javax.xml.bind.JAXBException
     */
    static DtParValue createParValue(DtObject par, String max, String min, String unit,
            DtParValue.ValueType type, String defVal) throws JAXBException {

        DtParValue c = new DtParValue();

        generateRequiredPart(c, par);

        c.setMaxValue(max);
        c.setMinValue(min);
        c.setUnit(unit);
        c.setType(type);
        c.setDefaultValue(defVal);

        return c;
    }

    /**
     * Creates a parameter Text (string)
     *
     * @param par
     * @param code
     * @param maxLength
     * @param defVal
     * @param name
     * @return c with parent and unique id
     * @throws javax.xml.bind.JAXBException
     * @throws ru.dorroria.dict.DictException
     */
    static DtParText createParText(DtObject par, String code, int maxLength, String defVal, String name) throws JAXBException, DictException {
        DtParText c = new DtParText();

        generateRequiredPart(c, par);

        c.setMaxLength(maxLength);
        c.setDefaultValue(defVal);

        setName(c, name);
        addGSLCoding(c, code);

        return c;
    }

    /**
     * Creates CheckBox
     *
     * @param cod
     * @param par
     * @param defVal
     * @param name
     * @return c CheckBox with parent and unique id
     * @throws javax.xml.bind.JAXBException
     * @throws ru.dorroria.dict.DictException
     */
    static DtParCheckBox createParCheckBox(String cod, DtObject par, String defVal, String name) throws JAXBException, DictException {
        DtParCheckBox c = new DtParCheckBox();

        generateRequiredPart(c, par);

        addGSLCoding(c, cod);

        c.setDefaultValue(defVal);

        setName(c, name);

        return c;
    }

    /**
     * Creates a comment parameter that writes the given GSL-code.
     *
     * @param cod GSL-code of the comment
     * @param par parent object
     * @return c comment with parent and unique id
     * @throws javax.xml.bind.JAXBException
     * @throws ru.dorroria.dict.DictException
     */
    static DtParComment createParComment(String cod, DtObject par) throws JAXBException, DictException {
        DtParComment c = new DtParComment();

        addGSLCoding(c, cod);

        generateRequiredPart(c, par);

        setName(c, "Write next GSL-code: " + cod);

        return c;
    }

    /**
     * Creates Call loop parameter
     *
     * @param cod
     * @param par
     * @return cl call loop with parent
     */
    static DtParCallLoop createParCallLoop(String cod, DtObject par) throws JAXBException, DictException {
        DtParCallLoop cl = new DtParCallLoop();

        // The stored code drops one leading comma, but the name below uses cod unchanged.
        addGSLCoding(cl, (cod.startsWith(",")) ? cod.substring(1) : cod);
        cl.setDefaultValue("1");

        generateRequiredPart(cl, par);

        // cod must contain '#'. Otherwise indexOf gives -1 and substring throws
        // StringIndexOutOfBoundsException.
        setName(cl, "Call loop with instruction " + cod.substring(0, cod.indexOf("#")));

        return cl;
    }

    /**
     * Creates Auxiliary Buffers par
     *
     * @param destination - of new objects destination
     * @param par
     * @return ab with parent and unique id
     */
    static DtParAuxBuffer createParAuxiliaryBuffer(List destination, String cod, DtObject par) throws JAXBException, DictException {
        DtParAuxBuffer ab = new DtParAuxBuffer();

        generateRequiredPart(ab, par);

        // The buffer is added before fillAuxiliaryBuffer runs, so any call loop that method
        // creates follows the buffer in destination.
        destination.add(ab);

        fillAuxiliaryBuffer(destination, ab, cod);

        ab.setDefaultValue("1");

        // This must follow fillAuxiliaryBuffer, which sets the type and number, and it replaces
        // the name set there. cod needs at least three characters.
        setName(ab, "Auxiliary " + ab.getType().toString().toLowerCase() + " buffer #" + ab.getNumber() + " / " + cod.substring(0, 3));

        return ab;
    }

    /**
     * Fill Auxiliary Buffer information. INPUT OR OUTPUT BUFFER with number and
     * fill coding.
     *
     * @param cod
     * @param aux Auxiliary Buffers parameter
     */
    static void fillAuxiliaryBuffer(List destination, DtParAuxBuffer aux, String cod) throws JAXBException, DictException {
        // cod is read by position. Char 0 'I' means input and anything else means output. The
        // number runs from index 2 to '=', or to the end less one trailing comma. "I:3=X," gives
        // number 3, call loop code "X#,", and buffer code "I:3=#,". "O:2," gives output number 2
        // and code "O:2=#,".
        int right = cod.indexOf("=");
        // An '=' at index 0 counts as absent.
        if (right > 0) {
            DtParCallLoop cl =
                    createParCallLoop(cod.substring(right + 1, cod.length() - ((cod.charAt(cod.length() - 1) == ',') ? 1 : 0)) + "#,", aux.getParent());
            destination.add(cl);
            aux.setPostProcessingLoop(cl);
            try {
                // A name without '=' makes substring throw, and the empty catch then leaves the
                // name unchanged.
                setName(aux, aux.getName().substring(0, aux.getName().lastIndexOf("=")));
            } catch (Exception e) {
            }

            cl.addBuffer(aux);
            setName(cl, cl.getName() + " by " + cod.substring(0, right));
        } else {
            right = ((cod.charAt(cod.length() - 1) == ',') ? cod.length() - 1 : cod.length());
        }

        aux.setType((cod.charAt(0) == 'I') ? DtParAuxBuffer.BufferType.INPUT : DtParAuxBuffer.BufferType.OUTPUT);
        // Byte.parseByte throws NumberFormatException for text that is not a number in -128..127.
        // inputs and outputs must be assigned before this call, since only the index exception is
        // caught below.
        aux.setNumber(Byte.parseByte(cod.substring(2, right)));

        // buffer numbers outside the arrays are ignored
        try {
            ((aux.getType() == DtParAuxBuffer.BufferType.INPUT) ? inputs : outputs)[aux.getNumber() - 1] = true;
        } catch (ArrayIndexOutOfBoundsException e) {
        }

        addGSLCoding(aux, cod.substring(0, right) + "=#,");

    }

    /**
     * Returns the last issued id suffix, not the next one.
     */
    static short getUniID() {
        return uniqueID;
    }

    // inputs and outputs - file scope
    static boolean[] inputs, outputs;

    static void setName(DtObject obj, String n) {
        obj.getDescription().setName(n);
    }

    static void setHelp(DtObject obj, String h) {
        obj.getDescription().setXhelp(h);
    }

}
