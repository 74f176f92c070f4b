/*
 * A group of drawn objects, written to XML with one element name per child class, plus a check for
 * whether two groups have the same shape. compareTo hands both groups to alike, which walks the
 * two trees in step. At each pair it checks the class, the name and the codes in order; for groups
 * it then checks the occurs and recurses into the children by index. The result is only ever 0 or
 * 1, never negative, so it says whether two groups are alike but gives no order.
 */
package ru.dorroria.dict;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;

/**
 * A group of parameters and groups.
 */
public class DtGroup extends DtDrawObject {

    /**
     * Both bounds stay 0 unless set, are always written, and are part of what alike compares.
     */
    private int minOccurs;
    private int maxOccurs;
    /**
     * The XML keeps the children in list order, and alike compares them in that same order.
     */
    @XmlElements({
        @XmlElement(name = "group", type = DtGroup.class),
        @XmlElement(name = "value", type = DtParValue.class),
        @XmlElement(name = "series", type = DtParSeries.class),
        @XmlElement(name = "text", type = DtParText.class),
        @XmlElement(name = "file", type = DtParFile.class),
        @XmlElement(name = "library", type = DtParLibrary.class),
        @XmlElement(name = "menu", type = DtParMenu.class),
        @XmlElement(name = "checkBox", type = DtParCheckBox.class),
        @XmlElement(name = "comment", type = DtParComment.class),
        @XmlElement(name = "callLoop", type = DtParCallLoop.class),
        @XmlElement(name = "auxBuffer", type = DtParAuxBuffer.class)})
    private final List<DtDrawObject> children = new ArrayList<>();

    public List<DtDrawObject> getChildren() {
        return children;
    }

    public void setMinOccurs(int minOccurs) {
        this.minOccurs = minOccurs;
    }

    public void setMaxOccurs(int maxOccurs) {
        this.maxOccurs = maxOccurs;
    }

    /**
     * @return 0 when both groups have the same name, occurs and codes, and their children are
     * alike pairwise (of one class, with the same name and codes, groups compared in turn); 1
     * otherwise
     */
    public int compareTo(DtGroup other) {
        return alike(this, other) ? 0 : 1;
    }

    /**
     * getClass must match exactly, so a subclass is never alike to its superclass. Objects.equals
     * lets two null names match. Ids and help texts are not compared.
     */
    private static boolean alike(DtDrawObject a, DtDrawObject b) {
        if (a.getClass() != b.getClass() || !Objects.equals(a.getName(), b.getName())
                || a.getCodes().size() != b.getCodes().size()) {
            return false;
        }
        // Codes are compared by position, so the same codes in another order are not alike; the
        // default flag counts too.
        for (int i = 0; i < a.getCodes().size(); i++) {
            DtGSLCode ca = a.getCodes().get(i), cb = b.getCodes().get(i);
            if (!Objects.equals(ca.getValue(), cb.getValue()) || !Objects.equals(ca.getCol910(), cb.getCol910())
                    || !Objects.equals(ca.getCol1213(), cb.getCol1213()) || ca.defaultCode != cb.defaultCode) {
                return false;
            }
        }
        // The classes are already known to be equal, so when a is a DtGroup the cast of b succeeds
        // as well.
        if (a instanceof DtGroup) {
            DtGroup ga = (DtGroup) a, gb = (DtGroup) b;
            if (ga.minOccurs != gb.minOccurs || ga.maxOccurs != gb.maxOccurs || ga.children.size() != gb.children.size()) {
                return false;
            }
            // Recursion goes as deep as the groups nest. For example, two groups that each hold
            // one DtParValue named "Count" with code "\C31N=#," are alike; if only one of those
            // codes has its default flag set, compareTo returns 1.
            for (int i = 0; i < ga.children.size(); i++) {
                if (!alike(ga.children.get(i), gb.children.get(i))) {
                    return false;
                }
            }
        }
        return true;
    }
}
