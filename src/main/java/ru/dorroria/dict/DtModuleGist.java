package ru.dorroria.dict;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlIDREF;

/**
 * A chapter's entry for a module: it names the module by its id.
 */
public class DtModuleGist {

    @XmlIDREF
    @XmlAttribute(name = "module")
    private DtModule module;

    private DtModuleGist() {
    }

    DtModuleGist(DtModule module) {
        this.module = module;
    }

    public String getModuleID() {
        return module.getId();
    }
}
