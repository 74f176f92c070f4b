package ru.dorroria.dict;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * An object drawn on an option's screen: its GSL codes, the first being the primary one, and its
 * place.
 */
public abstract class DtDrawObject extends DtObject {

    @XmlElement(name = "code")
    private final List<DtGSLCode> codes = new ArrayList<>();
    @XmlJavaTypeAdapter(RectangleAdapter.class)
    private Rectangle rectangle;
    private transient DtObject parent;

    public List<DtGSLCode> getCodes() {
        return codes;
    }

    /**
     * @return the code whose default flag is set, else the first code, or null when there are none
     */
    public DtGSLCode getDefaultGSLCode() {
        for (DtGSLCode code : codes) {
            if (code.defaultCode) {
                return code;
            }
        }
        return codes.isEmpty() ? null : codes.get(0);
    }

    /**
     * @return the stored rectangle itself
     */
    public Rectangle getRectangle() {
        return rectangle;
    }

    public void setRectangle(Rectangle rectangle) {
        this.rectangle = rectangle;
    }

    public DtObject getParent() {
        return parent;
    }

    /**
     * Only records the parent: the caller adds the object to the parent's children.
     */
    public void setParent(DtObject parent) {
        this.parent = parent;
    }
}
