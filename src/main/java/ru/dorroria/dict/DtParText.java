package ru.dorroria.dict;

/**
 * A text of limited length.
 */
public class DtParText extends DtParameter {

    private int maxLength;

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
