package ru.dorroria.dict;

/**
 * The kinds of relations between parameters.
 */
public enum DtEnumTypeOfRelation {
    DEPENDENCY, INVERSION___DEPENDENCY, EQUAL, GREATER, GREATER___OR___EQUAL, LOWER, LOWER___OR___EQUAL,
    MULTIPLE, ALL, ALL___OR___NONE, ALL___DIFFERENT, SINGLE, SINGLE___OR___NONE, SINGLE___OR___GREATER
}
