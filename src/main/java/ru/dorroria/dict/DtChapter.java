package ru.dorroria.dict;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

/**
 * A chapter of the dictionary: an icon and the gists of its modules.
 */
public class DtChapter extends DtObject {

    private DtChapterIconInfo icon;
    @XmlElement(name = "module")
    private final List<DtModuleGist> modules = new ArrayList<>();

    public List<DtModuleGist> getModules() {
        return modules;
    }

    public DtChapterIconInfo getIcon() {
        return icon;
    }

    public void setIcon(DtChapterIconInfo icon) {
        this.icon = icon;
    }
}
