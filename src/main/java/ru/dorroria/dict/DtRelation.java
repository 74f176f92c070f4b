/*
 * The kind of a relation is written as an attribute and its members as id references; subclasses
 * only fill these two fields.
 */
package ru.dorroria.dict;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlIDREF;

/**
 * A relation between the members of an option, written as their ids.
 */
public abstract class DtRelation {

    @XmlAttribute
    private DtEnumTypeOfRelation depend;
    /**
     * Each member is written as its id, so each member needs an id, and on reading it resolves
     * only to an object in the same document.
     */
    @XmlIDREF
    @XmlElement(name = "member")
    private final List<DtDrawObject> members = new ArrayList<>();

    public DtEnumTypeOfRelation getDepend() {
        return depend;
    }

    public void setDepend(DtEnumTypeOfRelation depend) {
        this.depend = depend;
    }

    /**
     * The live list keeps its order: DtRelForTwoMembers adds the first member and then the second.
     */
    public List<DtDrawObject> getMembers() {
        return members;
    }
}
