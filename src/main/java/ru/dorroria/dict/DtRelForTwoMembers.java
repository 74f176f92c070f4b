package ru.dorroria.dict;

/**
 * A relation of one member to another.
 */
public class DtRelForTwoMembers extends DtRelation {

    public DtRelForTwoMembers() {
    }

    public DtRelForTwoMembers(DtEnumTypeOfRelation depend, DtDrawObject first, DtDrawObject second) {
        setDepend(depend);
        getMembers().add(first);
        getMembers().add(second);
    }
}
