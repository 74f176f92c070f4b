package ru.dorroria.dict;

/**
 * A menu: its items, or the name of a script that gives them. Callers cast to DtParMenu&lt;?&gt;;
 * the type parameter is not used here.
 */
public class DtParMenu<T> extends DtParMenuBase {

    private String scriptName;

    public String getScriptName() {
        return scriptName;
    }

    public void setScriptName(String scriptName) {
        this.scriptName = scriptName;
    }

    public boolean isSetScriptName() {
        return scriptName != null;
    }
}
