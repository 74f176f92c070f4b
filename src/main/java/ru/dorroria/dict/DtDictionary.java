package ru.dorroria.dict;

/**
 * A dictionary of modules.
 */
public interface DtDictionary {

    /**
     * @return the module with this id, or null when there is none
     */
    DtModule getModule(String id);
}
