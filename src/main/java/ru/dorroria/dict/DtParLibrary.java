/*
 * Holds one text field, set through setLIBRI and written to XML.
 */
package ru.dorroria.dict;

/**
 * A library parameter.
 */
public class DtParLibrary extends DtParameter {

    private String libri;

    public void setLIBRI(String libri) {
        this.libri = libri;
    }
}
