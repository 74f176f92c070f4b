package ru.dorroria.dict;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

/**
 * A GSL code: the value, which may hold GSL markup, the codes of columns 9-10 and 12-13, and a
 * default flag.
 */
public class DtGSLCode {

    @XmlValue
    private String value = "";
    @XmlAttribute
    private String col910;
    @XmlAttribute
    private String col1213;
    @XmlAttribute(name = "default")
    boolean defaultCode;

    public DtGSLCode() {
    }

    public DtGSLCode(String col910, String col1213, String value) {
        this.col910 = col910;
        this.col1213 = col1213;
        this.value = value;
    }

    /**
     * @return the code without its markup: each \C column marker with its one or two digits, and
     * each \N, are dropped
     */
    public static String createBriefValue(String value) {
        return value.replaceAll("\\\\C\\d{1,2}|\\\\N", "");
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getBriefValue() {
        return createBriefValue(value);
    }

    public String getCol910() {
        return col910;
    }

    public void setCol910(String col910) {
        this.col910 = col910;
    }

    public boolean isSetCol910() {
        return col910 != null;
    }

    public String getCol1213() {
        return col1213;
    }

    public void setCol1213(String col1213) {
        this.col1213 = col1213;
    }

    public boolean isSetCol1213() {
        return col1213 != null;
    }

    public void setDefault(boolean defaultCode) {
        this.defaultCode = defaultCode;
    }

    /**
     * @return true when the brief value or a column holds more than blanks
     */
    public boolean isContainCode() {
        return !getBriefValue().trim().isEmpty() || (col910 != null && !col910.trim().isEmpty())
                || (col1213 != null && !col1213.trim().isEmpty());
    }
}
