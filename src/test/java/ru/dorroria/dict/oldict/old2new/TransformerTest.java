/*
 * Tests the conversion of an old binary dictionary into the new model and its XML module files.
 * Each test builds an old dictionary with OldDictWriter and saves it into the per-test temporary
 * directory. It then either runs Transformer.main (in this JVM or in a child one) or calls
 * Transformer.openDictionary and inspects the returned objects. Output files are read back through
 * xpath, which returns the text of matching nodes so whole lists can be compared at once. The only
 * global state touched is one system property, which is set and cleared inside a single test.
 */
package ru.dorroria.dict.oldict.old2new;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import ru.dorroria.dict.DictException;
import ru.dorroria.dict.DtBaseDictionary;
import ru.dorroria.dict.DtDrawObject;
import ru.dorroria.dict.DtEnumTypeOfRelation;
import ru.dorroria.dict.DtGroup;
import ru.dorroria.dict.DtModule;
import ru.dorroria.dict.DtOption;
import ru.dorroria.dict.DtParAuxBuffer;
import ru.dorroria.dict.DtParCallLoop;
import ru.dorroria.dict.DtParMenuBase;
import ru.dorroria.dict.DtParMenuItem;
import ru.dorroria.dict.DtParameter;
import ru.dorroria.dict.DtRelation;
import ru.dorroria.dict.oldict.OldDictWriter;

class TransformerTest {

    /**
     * JUnit injects a fresh directory for each test, so saved inputs such as old.dct and output
     * folders never collide between tests.
     */
    @TempDir
    Path dir;

    /**
     * The dictionary of the README's example: a chapter "Input-Output" with the module INPUT (two
     * options, three groups, parameters of six kinds and a relation), two library chapters with a
     * module each, and a "Read me" chapter.
     */
    static OldDictWriter sample() {
        // Nesting comes only from end() calls, not from the Java layout: after a par, the next
        // end() closes it, and further end() calls close the group, screen, option, module and
        // chapter in turn. The empty "Read me" chapter and the split library chapters are what the
        // assertions at 211 and 213 rely on.
        return new OldDictWriter().dictionary(0x100)
                .chapter("Read me", 9).end()
                .chapter("Input-Output", 1)
                .module("INPUT reading", 1, "Reads traces, from disk")
                .option("Read", 1, "\\C9RD").relation(1, 0, 0, 5, 1)
                .screen(1).group(1, "Main")
                .par(1, 1, "Count", "\\C31N=#,", "5").str(108, "1").str(109, "99").sh(110, 2).str(120, "traces").end()
                .par(2, 2, "Offsets", "\\C31OFF=#,", "").str(124, "0").sh(127, 2).sh(119, 1).end()
                .par(3, 3, "Title", "\\C31TITLE=#,", "none").sh(115, 40).end()
                .par(4, 5, "Mode", "\\C31M=#,", "Slow").str(117, "Fast,Slow").str(122, "F,S").end()
                .par(5, 6, "Sort", "\\C31SORT,", "1").end()
                .par(6, 7, "Note", "", "").end()
                .end()
                .group(2, "Extra").par(1, 6, "Keep", "\\C31KEEP,", "").end().end()
                .end().end()
                .option("Check", 2, "\\C9CH")
                .screen(1).group(1, "Checks")
                .par(1, 6, "Fast", "\\C31FAST,", "1").end()
                .par(2, 6, "Full", "\\C31FULL,", "").end()
                .end().end().end()
                .end().end()
                .chapter("Data Libraries", 2).module("LIBFA filters", 2, "Filters").option("Apply", 1, "")
                .screen(1).group(1, "Library").par(1, 4, "Library", "", "").str(116, "filters.lib").end()
                .par(2, 6, "Verbose", "\\C31VERB,", "").end().end().end().end().end().end()
                .chapter("More Libraries", 3).module("LIBFB more", 3, "More").option("Apply", 1, "")
                .screen(1).group(1, "Library").par(1, 4, "Library", "", "").str(116, "more.lib").end()
                .par(2, 6, "Verbose", "\\C31VERB,", "").end().end().end().end().end().end()
                .end();
    }

    /**
     * Parses the file with a default DOM builder and evaluates the expression as a node set. It
     * keeps each node's text content, so attributes give their value and elements give their
     * concatenated text. An expression that matches nothing gives an empty list.
     */
    static List<String> xpath(File file, String expression) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
        XPath xpath = XPathFactory.newInstance().newXPath();
        NodeList nodes = (NodeList) xpath.evaluate(expression, doc, XPathConstants.NODESET);
        List<String> values = new ArrayList<>();
        // Values keep the NodeList's order; the list comparisons in the tests depend on that
        // order.
        for (int i = 0; i < nodes.getLength(); i++) {
            values.add(nodes.item(i).getTextContent());
        }
        return values;
    }

    @Test
    void mainWritesTheDictionaryAndItsModules() throws Exception {
        Path old = sample().save(dir.resolve("old.dct"));
        // main needs an existing output directory; a missing one ends with exit code 3 (see 271).
        Path out = Files.createDirectory(dir.resolve("new"));
        Transformer.main(new String[] {old.toString(), out.toString()});

        File dictionary = out.resolve("dictionary.xjj").toFile();
        // The empty "Read me" chapter is dropped, and the two library chapters come out as one
        // chapter named "Libraries".
        assertEquals(List.of("Input-Output", "Libraries"), xpath(dictionary, "/dictionary/chapter/description/name"));
        assertEquals(List.of("io.png", "libri_sign.png"), xpath(dictionary, "//icon/iconFile"));
        // Module names lose everything from the first space on: "LIBFA filters" becomes LIBFA, and
        // this short name also names the output file, as INPUT.xjj at 215.
        assertEquals(List.of("LIBFA", "LIBFB"), xpath(dictionary, "/dictionary/chapter[2]/module/@module"));

        File input = out.resolve("INPUT.xjj").toFile();
        // The leading \C9 is removed from option codings, so "\\C9RD" is written as RD.
        assertEquals(List.of("RD", "CH"), xpath(input, "/module/option/coding"));
        assertEquals(List.of("Main", "Extra", "Checks"), xpath(input, "/module/group/description/name"));
        // Groups are collected at module level; the first option refers to the first two of them
        // by id.
        assertEquals(xpath(input, "/module/group[position() < 3]/@id"), xpath(input, "/module/option[1]/group"));
        String main = "/module/group[1]/";
        assertEquals(List.of("\\C31N=#,"), xpath(input, main + "value/code"));
        // The expected values also fix the element order inside value, because xpath returns them
        // in document order.
        assertEquals(List.of("5", "1", "99", "traces", "INTEGER"),
                xpath(input, main + "value/*[self::minValue or self::maxValue or self::unit or self::type or self::defaultValue]"));
        assertEquals(List.of("INCREASE", "true"), xpath(input, main + "series/*[self::direction or self::unique]"));
        assertEquals(List.of("40"), xpath(input, main + "text/maxLength"));
        // With item names "Fast,Slow" the menu gets three items, an unnamed empty one first;
        // compare 348, where no empty item is added.
        assertEquals(List.of("", "Fast", "Slow"), xpath(input, main + "menu/item/description/name"));
        // The default "Slow" is not stored as text but as the id of its item.
        assertEquals(xpath(input, main + "menu/item[3]/@id"), xpath(input, main + "menu/defaultValue"));
        assertEquals(List.of("1"), xpath(input, main + "checkBox/defaultValue"));
        assertEquals(List.of("DEPENDENCY"), xpath(input, "/module/option[1]/twoMembers/@depend"));
        List<String> members = new ArrayList<>(xpath(input, main + "checkBox/@id"));
        members.addAll(xpath(input, main + "value/@id"));
        // Members follow the relation's id list (5, then 1), so the check box comes before the
        // value even though the value is first in the group.
        assertEquals(members, xpath(input, "/module/option[1]/twoMembers/member"));

        File library = out.resolve("LIBFB.xjj").toFile();
        // Library modules all take the name LIBRI. Their empty option coding is filled with the
        // module name's tail after LIB: FB here, FA at 243.
        assertEquals(List.of("LIBRI"), xpath(library, "/module/description/name"));
        assertEquals(List.of("FB"), xpath(library, "/module/option/coding"));
        assertEquals(List.of("more.lib"), xpath(library, "//library/libri"));
    }

    @Test
    void openDictionaryTransformsAGoodFileAndGivesNullForABrokenOne() throws Exception {
        DtBaseDictionary dictionary = Transformer.openDictionary(sample().save(dir.resolve("old.dct")).toString());
        assertEquals("Libraries", dictionary.getChapters().get(1).getName());
        assertEquals("FA", dictionary.getModule("LIBFA").getOptions().get(0).getCoding());
        // An unknown module name gives null rather than an exception.
        assertNull(dictionary.getModule("VAMPVO"));

        Path broken = Files.write(dir.resolve("broken.dct"), "not a dictionary".getBytes());
        // Bytes that are not a dictionary make openDictionary return null.
        assertNull(Transformer.openDictionary(broken.toString()));
        // the option's child has an unknown tag, which only the option's own load reads
        Path badOption = new OldDictWriter().dictionary(0x100).chapter("Tools", 1).module("BADOP", 1, "Bad")
                .option("Bad", 1, "").start(1000).end().end().end().end().end().save(dir.resolve("option.dct"));
        assertNull(Transformer.openDictionary(badOption.toString()));
    }

    /**
     * Starts Transformer in a child JVM with this JVM's java binary and classpath, so exit codes
     * can be checked without ending the test JVM. Standard error is merged into the output, and
     * the call waits so exitValue is valid on return.
     */
    private static Process run(String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), Transformer.class.getName()));
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        process.waitFor();
        return process;
    }

    @Test
    void mainPrintsItsUsageAndExitsWithACodeForEachBadArgument() throws Exception {
        Process usage = run("--help");
        assertEquals(0, usage.exitValue());
        assertTrue(new String(usage.getInputStream().readAllBytes()).contains("transformer <path to old dictionary (file)>"));
        // Exit codes are expected as follows: 0 for help, 1 for a wrong argument count, 2 for a
        // missing input file, 3 for a missing output directory and 238 for an unreadable
        // dictionary.
        assertEquals(1, run("only-one").exitValue());
        assertEquals(2, run(dir.resolve("missing.dct").toString(), dir.toString()).exitValue());
        Path old = sample().save(dir.resolve("old.dct"));
        assertEquals(3, run(old.toString(), dir.resolve("missing").toString()).exitValue());
        Path broken = Files.write(dir.resolve("broken.dct"), "not a dictionary".getBytes());
        assertEquals(238, run(broken.toString(), dir.toString()).exitValue());
        Path out = Files.createDirectory(dir.resolve("new"));
        // A leading -gsl2xjj flag is accepted before the two paths and still writes
        // dictionary.xjj.
        assertEquals(0, run("-gsl2xjj", old.toString(), out.toString()).exitValue());
        assertTrue(Files.isRegularFile(out.resolve("dictionary.xjj")));
    }

    @Test
    void anAuxiliaryBufferGetsItsCallLoopAndOnlyThatLoopDependsOnABuffer() throws Exception {
        // The coding holds the option code SO followed by a buffer part, \C31IS2=SRT; together
        // with the 0x197 field, this produces the generated groups checked below.
        Path old = new OldDictWriter().dictionary(0x100).chapter("Tools", 1).module("SORTS traces", 1, "Sorts")
                .option("Sort", 1, "\\C9SO\\C31IS2=SRT,").sh(0x197, 2)
                .screen(1).group(1, "Main").par(1, 6, "Fast", "\\C31FAST,", "").end().par(2, 6, "Full", "\\C31FULL,", "").end()
                .end().end().end().end().end().end().save(dir.resolve("old.dct"));
        // Only SO stays as the coding; the rest is turned into the auxiliary buffer and the call
        // loop.
        DtOption option = Transformer.openDictionary(old.toString()).getModule("SORTS").getOptions().get(0);
        assertEquals("SO", option.getCoding());
        DtGroup buffers = option.getGroups().get(0);
        assertEquals("Auxiliary buffers", buffers.getName());
        DtParAuxBuffer buffer = (DtParAuxBuffer) buffers.getChildren().get(0);
        DtParCallLoop loop = (DtParCallLoop) buffers.getChildren().get(1);
        // The names are built from the coding: buffer IS2 gives number 2, and SRT is the loop's
        // instruction.
        assertEquals("Auxiliary input buffer #2 / IS2", buffer.getName());
        assertEquals("Call loop with instruction SRT by IS2", loop.getName());
        assertEquals(List.of(buffer), loop.getBuffers());
        // The call loop in the third group uses the main output buffer, not IS2, so only the first
        // loop depends on the auxiliary buffer.
        DtParCallLoop sequel = (DtParCallLoop) option.getGroups().get(2).getChildren().get(0);
        assertEquals(List.of(DtParAuxBuffer.MAIN_OUTPUT), sequel.getBuffers());

        List<DtRelation> relations = option.getRelations();
        // Four relations are expected in this order; the first ties the buffer to its loop.
        assertEquals(List.of(DtEnumTypeOfRelation.INVERSION___DEPENDENCY, DtEnumTypeOfRelation.DEPENDENCY,
                DtEnumTypeOfRelation.ALL, DtEnumTypeOfRelation.ALL),
                relations.stream().map(DtRelation::getDepend).collect(Collectors.toList()));
        assertEquals(List.of(buffer, loop), relations.get(0).getMembers());
        assertEquals(List.of(buffer), relations.get(2).getMembers());
        assertEquals(List.of(sequel), relations.get(3).getMembers());
    }

    /**
     * Builds one option whose group "Same" holds two check boxes, with a relation over old ids 2
     * and 1. The secondName argument lets callers make the group differ.
     */
    private static OldDictWriter twinOption(OldDictWriter writer, int id, String secondName) {
        return writer.option("Twin", id, "").relation(1, 0, 0, 2, 1).screen(1).group(1, "Same")
                .par(1, 6, "First", "\\C31FIRST,", "").end().par(2, 6, secondName, "\\C31SECOND,", "").end()
                .end().end().end();
    }

    @Test
    void equalGroupsOfTwoOptionsBecomeOneAndTheRelationsFollow() throws Exception {
        OldDictWriter writer = new OldDictWriter().dictionary(0x100).chapter("Tools", 1).module("TWINS", 1, "Twins");
        // Options 1 and 2 get identical groups; option 3 differs only in its second name, "Other".
        twinOption(twinOption(twinOption(writer, 1, "Second"), 2, "Second"), 3, "Other");
        Path old = writer.end().end().end().save(dir.resolve("old.dct"));
        DtModule module = Transformer.openDictionary(old.toString()).getModule("TWINS");

        // The two identical groups merge into one instance, so three options give two module
        // groups.
        assertEquals(2, module.getOptionGroups().size());
        DtGroup shared = module.getOptions().get(0).getGroups().get(0);
        assertSame(shared, module.getOptions().get(1).getGroups().get(0));
        assertNotSame(shared, module.getOptions().get(2).getGroups().get(0));
        // The second option's relation still lists old ids 2, then 1, so after merging it points
        // at the shared group's children in reverse order.
        assertEquals(List.of(shared.getChildren().get(1), shared.getChildren().get(0)),
                module.getOptions().get(1).getRelations().get(0).getMembers());
    }

    @Test
    void renumbersOptionsGroupsAndParametersEachWithItsOwnCounter() throws Exception {
        DtModule module = Transformer.openDictionary(sample().save(dir.resolve("old.dct")).toString()).getModule("INPUT");
        // Option ids are the module name followed by a dot and a counter; group ids use the G
        // prefix.
        assertEquals(List.of("INPUT.1", "INPUT.2"),
                module.getOptions().stream().map(DtOption::getId).collect(Collectors.toList()));
        assertEquals(List.of("G.1", "G.2", "G.3"),
                module.getOptionGroups().stream().map(DtGroup::getId).collect(Collectors.toList()));
        List<DtDrawObject> main = module.getOptionGroups().get(0).getChildren();
        // Parameter ids share one counter across the module. After M.4, the numbers 5 to 7 go to
        // the three menu items, so the check box becomes CB.8, the comment C.9 and Extra's check
        // box CB.10 at 338.
        assertEquals(List.of("V.1", "S.2", "T.3", "M.4", "CB.8", "C.9"),
                main.stream().map(DtDrawObject::getId).collect(Collectors.toList()));
        // The default "Slow" resolves to MI.6, even though 226 finds the matching item in third
        // place.
        assertEquals("MI.6", ((DtParameter) main.get(3)).getDefaultValue());
        assertEquals("CB.10", module.getOptionGroups().get(1).getChildren().get(0).getId());
    }

    @Test
    void aMenuThatHasAnItemWithoutCodeGetsNoEmptyItemAndABlankDefaultIsItsFirstItem() throws Exception {
        // The item codes " ,F" include a blank code, and the default value is empty.
        Path old = new OldDictWriter().dictionary(0x100).chapter("Tools", 1).module("MENUS", 1, "Menus").option("Pick", 1, "")
                .screen(1).group(1, "Main").par(1, 5, "Mode", "\\C31M=#,", "").str(117, "None,Fast").str(122, " ,F").end()
                .par(2, 6, "Full", "\\C31FULL,", "").end().end().end().end().end().end().end().save(dir.resolve("old.dct"));
        DtParMenuBase menu = (DtParMenuBase) Transformer.openDictionary(old.toString()).getModule("MENUS")
                .getOptionGroups().get(0).getChildren().get(0);
        // No unnamed item is added because one item already has a blank code.
        assertEquals(List.of("None", "Fast"), menu.getItems().stream().map(DtParMenuItem::getName).collect(Collectors.toList()));
        // An empty default becomes the id of the first item.
        assertEquals(menu.getItems().get(0).getId(), menu.getDefaultValue());
    }

    @Test
    void savesKeywordsWhenAskedAndFailsIntoAMissingDirectory() throws Exception {
        Path old = sample().save(dir.resolve("old.dct"));
        // The keyword-generation property is read while the dictionary opens, and the finally
        // block clears it so other tests see the default.
        System.setProperty("geocluster.jxmod.genKeywords", "true");
        DtBaseDictionary dictionary;
        try {
            dictionary = Transformer.openDictionary(old.toString());
        } finally {
            System.clearProperty("geocluster.jxmod.genKeywords");
        }
        dictionary.save(dir.toString(), false);
        // Keywords are the module help text "Reads traces, from disk" split into words, without
        // the comma.
        assertEquals(List.of("Reads", "traces", "from", "disk"), xpath(dir.resolve("INPUT.xjj").toFile(), "/module/keyword"));
        // Saving into a directory that does not exist throws DictException instead of creating it.
        assertThrows(DictException.class, () -> dictionary.save(dir.resolve("missing").toString(), false));
    }

    @Test
    void mainCorrectsTheModulesThatEditorKnowsAndOpenDictionaryDoesNot() throws Exception {
        Path old = new OldDictWriter().dictionary(0x100).chapter("Tools", 1)
                .module("BLIQC blank", 1, "Blank").option("Forward", 1, "\\C9FW")
                .screen(1).group(1, "Main").par(1, 6, "Fast", "\\C31FAST,", "").end().par(2, 6, "Full", "\\C31FULL,", "").end()
                .end().end().end().end()
                .module("OUTBD output", 2, "Output").option("Write", 4, "\\C9WR")
                .screen(6).group(15, "Main").par(51, 3, "Name", "\\C31NAME=#,", "").end().par(52, 6, "Full", "\\C31FULL,", "").end()
                .end().end().end().end()
                .module("EDITP edit", 3, "Edit").option("Edit", 2, "\\C9ED")
                .screen(3).group(4, "Format").str(0xD1, "AGIP").par(1, 6, "Full", "\\C31FULL,", "").end()
                .par(2, 6, "Fast", "\\C31FAST,", "").end().end().end().end().end()
                .end().end().save(dir.resolve("old.dct"));
        Path corrected = Files.createDirectory(dir.resolve("corrected"));
        // main is expected to apply module-specific changes that openDictionary plus save leaves
        // out; the second directory holds the unchanged result for comparison.
        Transformer.main(new String[] {old.toString(), corrected.toString()});
        Path plain = Files.createDirectory(dir.resolve("plain"));
        Transformer.openDictionary(old.toString()).save(plain.toString(), false);

        String blank = "/module/option/blank", codes = "/module/group/text/code";
        // Only main sets blank to true for the BLIQC option.
        assertEquals(List.of("true"), xpath(corrected.resolve("BLIQC.xjj").toFile(), blank));
        assertEquals(List.of("false"), xpath(plain.resolve("BLIQC.xjj").toFile(), blank));
        // For OUTBD, main adds a second text parameter with code "F#,".
        assertEquals(List.of("\\C31NAME=#,", "F#,"), xpath(corrected.resolve("OUTBD.xjj").toFile(), codes));
        assertEquals(List.of("\\C31NAME=#,"), xpath(plain.resolve("OUTBD.xjj").toFile(), codes));
        // a group code without a comma moves whole into the new check box
        assertEquals(List.of("", "AGIP,"), xpath(corrected.resolve("EDITP.xjj").toFile(), "/module/group/code|/module/group/checkBox[1]/code"));
    }
}
