package ru.dorroria.dict;

/**
 * A check box.
 */
public class DtParCheckBox extends DtParameter {
}
