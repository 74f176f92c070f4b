/*
 * The limits, unit, direction and flags of a series, written by JAXB. Nothing here reads them
 * back, so a value is only checked against the others, if at all, by the code that uses the
 * dictionary. Primitive fields are always written, so an unset flag shows up as false and an unset
 * bound as 0.0.
 */
package ru.dorroria.dict;

/**
 * A series of numbers. Callers cast to DtParSeries&lt;?&gt;; the type parameter is not used here.
 */
public class DtParSeries<T> extends DtParameter {

    public enum Direction {
        INCREASE, DECREASE, ANY
    }

    /**
     * The bounds are floats, unlike the text bounds of DtParValue, and no check keeps minValue at
     * or below maxValue.
     */
    private float minValue;
    private float maxValue;
    private String unit;
    /**
     * The direction stays null unless set, and a null field is left out of the XML.
     */
    private Direction direction;
    private boolean directionForAllOccurs;
    private boolean unique;
    private boolean random;
    private boolean seriesSimple;
    private boolean seriesInc;
    private boolean seriesGrp;

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setDirectionForAllOccurs(boolean directionForAllOccurs) {
        this.directionForAllOccurs = directionForAllOccurs;
    }

    public void setUnique(boolean unique) {
        this.unique = unique;
    }

    public void setRandom(boolean random) {
        this.random = random;
    }

    public void setSeriesSimple(boolean seriesSimple) {
        this.seriesSimple = seriesSimple;
    }

    public void setSeriesInc(boolean seriesInc) {
        this.seriesInc = seriesInc;
    }

    public void setSeriesGrp(boolean seriesGrp) {
        this.seriesGrp = seriesGrp;
    }
}
