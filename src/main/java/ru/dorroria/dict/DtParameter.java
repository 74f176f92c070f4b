package ru.dorroria.dict;

import java.awt.Rectangle;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * A parameter: a drawn object with a default value and a small rectangle for its input.
 */
public abstract class DtParameter extends DtDrawObject {

    @XmlJavaTypeAdapter(RectangleAdapter.class)
    private Rectangle smallRectangle;
    private String defaultValue;

    public void setSmallRectangle(Rectangle smallRectangle) {
        this.smallRectangle = smallRectangle;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
