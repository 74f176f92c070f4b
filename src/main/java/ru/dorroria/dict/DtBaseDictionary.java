package ru.dorroria.dict;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The dictionary: its chapters, and the modules that they list. It is saved as dictionary.xjj
 * and one &lt;module id&gt;.xjj per module.
 */
@XmlRootElement(name = "dictionary")
public class DtBaseDictionary extends DtObject implements DtDictionary {

    private String level;
    /** The version of the new dictionary's format. */
    private int version = 1;
    private Calendar date;
    private String author;
    @XmlElement(name = "chapter")
    private final List<DtChapter> chapters = new ArrayList<>();
    private final transient Map<String, DtModule> modules = new LinkedHashMap<>();

    private DtBaseDictionary() {
    }

    public DtBaseDictionary(String level, Calendar date, String author) {
        this.level = level;
        this.date = date;
        this.author = author;
    }

    public String getLevel() {
        return level;
    }

    public int getVersion() {
        return version;
    }

    public List<DtChapter> getChapters() {
        return chapters;
    }

    public void addChapter(DtChapter chapter) {
        chapters.add(chapter);
    }

    public void removeChapter(DtChapter chapter) {
        chapters.remove(chapter);
    }

    /**
     * Registers the module under its id and lists it in the chapter.
     */
    public void addModule(DtModule module, DtChapter chapter) {
        modules.put(module.getId(), module);
        module.setChapter(chapter);
    }

    @Override
    public DtModule getModule(String id) {
        return modules.get(id);
    }

    /**
     * Gives each module the distinct words of its help as keywords.
     */
    public void generateKeywords() {
        for (DtModule module : modules.values()) {
            module.keywords.clear();
            for (String word : module.getDescription().xhelp.split("[^\\p{L}\\p{N}]+")) {
                if (!word.isEmpty() && !module.keywords.contains(word)) {
                    module.keywords.add(word);
                }
            }
        }
    }

    /**
     * Writes dictionary.xjj and the module files into the directory.
     *
     * @param formatted indent the XML
     */
    public void save(String dir, boolean formatted) throws DictException {
        try {
            Marshaller marshaller = JAXBContext.newInstance(DtBaseDictionary.class, DtModule.class).createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, formatted);
            marshaller.marshal(this, new File(dir, "dictionary.xjj"));
            for (DtModule module : modules.values()) {
                marshaller.marshal(module, new File(dir, module.getId() + ".xjj"));
            }
        } catch (JAXBException e) {
            throw new DictException("Can't save the dictionary into " + dir, e);
        }
    }
}
