package ru.dorroria.dict;

/**
 * The name and the help text of a dictionary object.
 */
public class DtNativeDescription {

    String name;
    String xhelp;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setXhelp(String xhelp) {
        this.xhelp = xhelp;
    }
}
