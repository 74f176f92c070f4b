package ru.dorroria.dict;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlID;

/**
 * Every object of the dictionary: an id and a description. Equality is identity.
 */
public abstract class DtObject {

    @XmlID
    @XmlAttribute
    private String id;
    private final DtNativeDescription description = new DtNativeDescription();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DtNativeDescription getDescription() {
        return description;
    }

    public String getName() {
        return description.getName();
    }
}
