/*
 * Turns a rectangle into comma-separated integers for an XML value, and turns that text back into
 * a rectangle.
 */
package ru.dorroria.dict;

import java.awt.Rectangle;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Writes a rectangle as "x,y,width,height".
 */
class RectangleAdapter extends XmlAdapter<String, Rectangle> {

    @Override
    public Rectangle unmarshal(String text) {
        // For example, "10,20,300,40" gives x 10, y 20, width 300 and height 40. Fewer than four
        // parts throws ArrayIndexOutOfBoundsException, and spaces or a non-integer part throw
        // NumberFormatException.
        String[] v = text.split(",");
        return new Rectangle(Integer.parseInt(v[0]), Integer.parseInt(v[1]), Integer.parseInt(v[2]), Integer.parseInt(v[3]));
    }

    @Override
    public String marshal(Rectangle r) {
        return r.x + "," + r.y + "," + r.width + "," + r.height;
    }
}
