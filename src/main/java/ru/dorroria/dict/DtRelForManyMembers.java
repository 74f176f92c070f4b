/*
 * A relation whose members come as a list of any length.
 */
package ru.dorroria.dict;

import java.util.List;

/**
 * A relation that counts its members.
 */
public class DtRelForManyMembers extends DtRelation {

    public DtRelForManyMembers() {
    }

    /**
     * The given members are copied in their order; the list passed in is not kept.
     */
    public DtRelForManyMembers(DtEnumTypeOfRelation depend, List<DtDrawObject> members) {
        setDepend(depend);
        getMembers().addAll(members);
    }
}
