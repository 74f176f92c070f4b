package ru.dorroria.dict;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A processing module: its options and the groups of its options.
 */
@XmlRootElement(name = "module")
public class DtModule extends DtObject {

    private String author;
    private Calendar date;
    private String delimiter;
    @XmlElement(name = "keyword")
    final List<String> keywords = new ArrayList<>();
    @XmlElement(name = "option")
    private final List<DtOption> options = new ArrayList<>();
    @XmlElement(name = "group")
    private final List<DtGroup> optionGroups = new ArrayList<>();

    private final transient DtModuleGist gist = new DtModuleGist(this);
    private transient DtChapter chapter;
    /** Every descendant, and the same by the id that it had at the last init(). */
    private final transient Collection<DtObject> children = new LinkedHashSet<>();
    private final transient Map<String, DtObject> childrenById = new HashMap<>();

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    public List<DtOption> getOptions() {
        return options;
    }

    public void addOption(DtOption option) {
        options.add(option);
    }

    public void removeOption(DtOption option) {
        options.remove(option);
    }

    public List<DtGroup> getOptionGroups() {
        return optionGroups;
    }

    /**
     * Moves the module's gist into the chapter.
     */
    public void setChapter(DtChapter chapter) {
        if (this.chapter != null) {
            this.chapter.getModules().remove(gist);
        }
        chapter.getModules().add(gist);
        this.chapter = chapter;
    }

    /**
     * Indexes the options, their groups at every depth, the parameters and the menu items by
     * their ids at this moment.
     */
    public void init() {
        children.clear();
        childrenById.clear();
        for (DtOption option : options) {
            index(option);
            for (DtGroup group : option.getGroups()) {
                index(group);
            }
        }
        for (DtGroup group : optionGroups) {
            index(group);
        }
    }

    private void index(DtObject child) {
        if (!children.add(child)) {
            return;
        }
        childrenById.putIfAbsent(child.getId(), child);
        if (child instanceof DtGroup) {
            for (DtDrawObject grandChild : ((DtGroup) child).getChildren()) {
                index(grandChild);
            }
        } else if (child instanceof DtParMenuBase) {
            for (DtParMenuItem item : ((DtParMenuBase) child).getItems()) {
                index(item);
            }
        }
    }

    /**
     * @return all that the last init() indexed
     */
    public Collection<DtObject> getChildren() {
        return children;
    }

    /**
     * @return the descendant that had this id at the last init(), or null
     */
    public DtObject getChild(String id) {
        return childrenById.get(id);
    }
}
