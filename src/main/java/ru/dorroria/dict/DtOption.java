/*
 * An option's codings, flags, groups and relations, all written by JAXB from its fields. The two
 * lists are handed out live and have no add methods, so callers fill them directly. A group is
 * written only as its id, so reading back resolves it against the groups in the same module
 * document. Each relation is written under an element name chosen by its class.
 */
package ru.dorroria.dict;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlIDREF;

/**
 * An option of a module: its codings, flags, relations and the groups that it shows. The groups
 * themselves are written with the module; the option names them by id.
 */
public class DtOption extends DtObject {

    public enum BuffersType {
        DIFFERENT, EQUAL, POSSIBLE___EQUAL
    }

    private String coding;
    private String secondCoding;
    /**
     * These are Boolean objects, so they can stay null; JAXB leaves a null field out of the XML,
     * which tells an unset flag apart from false.
     */
    private Boolean blank;
    private Boolean secondBlank;
    private String abbreviation;
    private BuffersType bufferType;
    /**
     * Primitive flags are always written, and they are false unless set.
     */
    private boolean mainInputBuffer;
    private boolean mainOutputBuffer;
    private boolean multiChannel;
    /**
     * Each entry is written as the referenced group's id, so the group needs an id that is unique
     * in the document.
     */
    @XmlIDREF
    @XmlElement(name = "group")
    private final List<DtGroup> groups = new ArrayList<>();
    /**
     * The three relation classes map to twoMembers, manyMembers and occurrence.
     */
    @XmlElements({
        @XmlElement(name = "twoMembers", type = DtRelForTwoMembers.class),
        @XmlElement(name = "manyMembers", type = DtRelForManyMembers.class),
        @XmlElement(name = "occurrence", type = DtRelForOccurence.class)})
    private final List<DtRelation> relations = new ArrayList<>();

    public String getCoding() {
        return coding;
    }

    public void setCoding(String coding) {
        this.coding = coding;
    }

    public String getSecondCoding() {
        return secondCoding;
    }

    public void setSecondCoding(String secondCoding) {
        this.secondCoding = secondCoding;
    }

    /**
     * Only null counts as unset, so an empty string is still a second coding.
     */
    public boolean isSetSecondCoding() {
        return secondCoding != null;
    }

    public void setBlank(Boolean blank) {
        this.blank = blank;
    }

    public void setSecondBlank(Boolean secondBlank) {
        this.secondBlank = secondBlank;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setBufferType(BuffersType bufferType) {
        this.bufferType = bufferType;
    }

    public void setMainInputBuffer(boolean mainInputBuffer) {
        this.mainInputBuffer = mainInputBuffer;
    }

    public void setMainOutputBuffer(boolean mainOutputBuffer) {
        this.mainOutputBuffer = mainOutputBuffer;
    }

    public void setMultiChannel(boolean multiChannel) {
        this.multiChannel = multiChannel;
    }

    /**
     * Returns the stored list itself, so adding to it changes which groups the option shows.
     */
    public List<DtGroup> getGroups() {
        return groups;
    }

    public List<DtRelation> getRelations() {
        return relations;
    }
}
