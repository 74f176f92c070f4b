package ru.dorroria.dict;

/**
 * A relation on the occurrences of its members.
 */
public class DtRelForOccurence extends DtRelation {
}
