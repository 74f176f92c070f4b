package ru.dorroria.dict;

/**
 * A comment, which writes its code.
 */
public class DtParComment extends DtParameter {
}
