/*
 * The bounds, unit and number type of a value, written to XML through the package's field access.
 */
package ru.dorroria.dict;

/**
 * A number. The bounds are kept as the text given.
 */
public class DtParValue extends DtParameter {

    public enum ValueType {
        FLOAT, INTEGER, EVEN, ODD
    }

    /**
     * The bounds are strings, so text such as "1e3" is written unchanged, nothing compares min
     * with max, and a null bound is left out.
     */
    private String minValue;
    private String maxValue;
    private String unit;
    private ValueType type;

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setType(ValueType type) {
        this.type = type;
    }
}
