package ru.dorroria.dict;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

/**
 * The items of a menu. It is not generic, so that getItems() keeps its element type when a
 * DtParMenu is used raw.
 */
public abstract class DtParMenuBase extends DtParameter {

    @XmlElement(name = "item")
    private final List<DtParMenuItem> items = new ArrayList<>();

    public List<DtParMenuItem> getItems() {
        return items;
    }
}
