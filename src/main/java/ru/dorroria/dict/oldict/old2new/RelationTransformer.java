package ru.dorroria.dict.oldict.old2new;

import java.util.HashMap;

import javax.xml.bind.JAXBException;

import ru.dorroria.dict.DtDrawObject;
import ru.dorroria.dict.DtEnumTypeOfRelation;
import ru.dorroria.dict.DtRelForManyMembers;
import ru.dorroria.dict.DtRelForOccurence;
import ru.dorroria.dict.DtRelForTwoMembers;
import ru.dorroria.dict.DtRelation;
import ru.dorroria.dict.oldict.Dt.DtMmb;
import ru.dorroria.dict.oldict.Dt.DtObj;
import ru.dorroria.dict.oldict.Dt.DtRel;

/**
 * The class reads the old type of relationships between parameters and modifies
 * them into a new, additionally returns the link with the newly created
 * relations.
 */
public class RelationTransformer {

    /**
     * Initialize the pool of objects.
     */
    static HashMap<DtObj, DtDrawObject> old2new = new HashMap<>();

    /**
     * Convert relationship.
     *
     * @param rOld old relationships were prisovennymi its parameters
     * @return DtRelation and assigned with parent and not empty arrays of
     * dependent parameters
     * @throws JAXBException
     */
    DtRelation transform(DtRel rOld) throws JAXBException {
        DtRelation o;

        // Kinds 2, 4 and 15 become many-member relations, 11 to 14 become occurrence relations,
        // and everything else becomes a two-member relation.
        switch (rOld.getKind()) {
            case DtRel.OTHERS: // 1..*
            case DtRel.NE: // =&=
            case DtRel.ALLDIFF: // min..max
                o = transformRelMany(rOld);
                break;
            case DtRel.OCCUGT: // >occur
            case DtRel.OCCUGE: // >=occur
            case DtRel.OCCULT: // <occur
            case DtRel.OCCULE: // <=occur
                o = transformRelOcc(rOld);
                break;
            default:
                o = transformRelTwo(rOld);
                break;
        } // выбор смены класса

        // added all members of relation
        for (Object o1 : rOld.getMembers()) {
            DtMmb mem = (DtMmb) o1;
            // old2new must already map every member. A member missing from it adds null, since
            // HashMap.get returns null.
            o.getMembers().add(old2new.get(mem.getInfo()));
        }
        return o;
    }

    /**
     * Convert an occurrence relation.
     *
     * @param rOld
     * @return
     * @throws JAXBException
     */
    private static DtRelForOccurence transformRelOcc(DtRel rOld) throws JAXBException {
        DtRelForOccurence r = new DtRelForOccurence();

        /**
         * ************************************* occurrence ">4STP.M.1,"//
         */
        switch (rOld.getKind()) {
            case DtRel.OCCUGT: // >occur
                r.setDepend(DtEnumTypeOfRelation.GREATER);
                break;
            case DtRel.OCCUGE: // >=occur
                r.setDepend(DtEnumTypeOfRelation.GREATER___OR___EQUAL);
                break;
            case DtRel.OCCULT: // <occur
                r.setDepend(DtEnumTypeOfRelation.LOWER);
                break;
            case DtRel.OCCULE: // <=occur
                r.setDepend(DtEnumTypeOfRelation.LOWER___OR___EQUAL);
                break;
        }

        // Only kinds 11 to 14 are routed here, so depend is always set.
        return r;
    }

    /**
     * Convert a relation between two members.
     *
     * @param rOld
     *
     * @return
     * @throws JAXBException
     */
    private static DtRelForTwoMembers transformRelTwo(DtRel rOld) throws JAXBException {
        DtRelForTwoMembers r = new DtRelForTwoMembers();
        // Kinds not listed leave depend unset.
        switch (rOld.getKind()) {
            case DtRel.DEPENDENCY: // -->
                r.setDepend(DtEnumTypeOfRelation.DEPENDENCY);
                break;
            case DtRel.EQ: // =
                r.setDepend(DtEnumTypeOfRelation.EQUAL);
                break;
            case DtRel.LT: // lt
            case DtRel.LE: // le
                System.err.println(
                        "RelationTransformer.transformRelTwo()"
                        + " - LT of LE in relations! "
                        + "I think, Kestrel has to write this code :)");
                // Kinds 5 and 6 end the whole process with status -5, so the break is never
                // reached.
                System.exit(-5);
                break;
            case DtRel.GT: // >
                r.setDepend(DtEnumTypeOfRelation.GREATER);
                break;
            case DtRel.GE: // >=
                r.setDepend(DtEnumTypeOfRelation.GREATER___OR___EQUAL);
                break;
            case DtRel.MULTI: // множ, X.A,*,B,
                r.setDepend(DtEnumTypeOfRelation.MULTIPLE);
                break;
            case DtRel.INVDEPENDENCY: // ихдвиз
                r.setDepend(DtEnumTypeOfRelation.INVERSION___DEPENDENCY);
                break;
        }
        return r;
    }

    /**
     * Convert been quantitative relations given kind: for any objects "*", for
     * nobody "@" or X..Z.
     *
     * @see #transform(DtRel)
     * @param rOld
     * @return the newly formed relationships
     */
    private static DtRelForManyMembers transformRelMany(DtRel rOld) throws JAXBException {
        DtRelForManyMembers r = new DtRelForManyMembers();
        switch (rOld.getKind()) {
            // These kinds ignore min and max.
            case DtRel.NE: // =&=
            case DtRel.ALLDIFF: // min=&=max
                r.setDepend(DtEnumTypeOfRelation.ALL___DIFFERENT);
                return r; // specifically processed case

            default:
                int min = rOld.getMin();
                int max = rOld.getMax();
                int size = rOld.getMembers().size();

                // Tests run in order and the first match wins. With one member, min 1 and max 1
                // give ALL rather than SINGLE, and min 0, max 1 give ALL___OR___NONE. Pairs that
                // match none, such as min 2, max 3 of 5 members, leave depend unset.
                if (min == size && max == size) {
                    r.setDepend(DtEnumTypeOfRelation.ALL);
                } else if ((min == 0) && (max == size)) {
                    r.setDepend(DtEnumTypeOfRelation.ALL___OR___NONE);
                } else if ((min == 1) && (max == size)) {
                    r.setDepend(DtEnumTypeOfRelation.SINGLE___OR___GREATER);
                } else if ((min == 1) && (max == 1)) {
                    r.setDepend(DtEnumTypeOfRelation.SINGLE);
                } else if ((min == 0) && (max == 1)) {
                    r.setDepend(DtEnumTypeOfRelation.SINGLE___OR___NONE);
                }
                return r;
        }
    }

}
