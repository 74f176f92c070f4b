/*
 * Tests the reader of an old binary dictionary and the transformer that turns it into a new one.
 * Each test builds an old file with OldDictWriter in a temporary directory, opens it with a Stm
 * and reads it in one of two modes. It then walks the tree through the children's indexes:
 * dictionary, chapter, module, option, screen, group, parameter. The checks cover part reading
 * followed by use(), whole reading, how each field tag is read, module renumbering for an older
 * version, and menus whose items come from a script.
 */
package ru.dorroria.dict.oldict.Dt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.dorroria.dict.DtParMenu;
import ru.dorroria.dict.oldict.OldDictWriter;
import ru.dorroria.dict.oldict.Ut.Stm;
import ru.dorroria.dict.oldict.old2new.Transformer;

class DtDctTest {

    /**
     * JUnit gives each test a fresh directory, so each test can save its own old.dct without
     * clashing with the others.
     */
    @TempDir
    Path dir;

    /** A chapter with one module and one option; the option relates parameter 7 to parameter 8 and 99. */
    private String write(int version) throws Exception {
        // Only parameters 7 and 8 are on the screen, so the second relation names a parameter that
        // does not exist; the tests check how each read mode treats it.
        return new OldDictWriter().dictionary(version)
                .chapter("Input-Output", 3)
                .module("INPUT data", 9, "Reads data")
                .option("Read", 5, "\\C9RD").relation(1, 0, 0, 7, 8).relation(1, 0, 0, 7, 99)
                .screen(1).group(1, "Main")
                .par(7, 1, "Count", "\\C31N=#,", "5").end()
                .par(8, 5, "Mode", "\\C31M=#,", "Slow").str(117, "Fast,Slow").str(122, "F,S").end()
                .end().end().end().end()
                .module("OTHER", 4, "Other").end()
                .end().end().save(dir.resolve("old.dct")).toString();
    }

    /**
     * The stream is closed in finally, so it is closed even when readDtDct throws.
     */
    private static DtDct read(String file, byte mode) throws Exception {
        Stm stm = new Stm(file, Stm.FILE, Stm.BINARY, "r");
        try {
            return DtDct.readDtDct(stm, mode);
        } finally {
            stm.close();
        }
    }

    /**
     * An index past the end throws from get, so a missing child fails the test at once.
     */
    private static DtObj child(DtObj parent, int index) {
        return (DtObj) parent.getDtObjPart().getChildren().get(index);
    }

    @Test
    void readsTheTreeInPartsThenTheOptionOnUse() throws Exception {
        // In part mode the chapters, modules and options are read, but an option has no children
        // until use() is called.
        DtDct dct = read(write(0x100), DtObj.READ_PART);
        assertEquals("2023-03-09", dct.getDate());
        DtObj chapter = child(dct, 0);
        assertEquals("Input-Output", chapter.getDtObjPart().getName());
        assertEquals(3, chapter.getDtObjPart().getId());
        DtMod module = (DtMod) child(chapter, 0);
        assertEquals("INPUT data", module.getDtObjPart().getName());
        assertEquals(9, module.getDtObjPart().getId());
        assertEquals("Reads data", module.getHelp());
        assertEquals("OTHER", child(chapter, 1).getDtObjPart().getName());
        DtOpt option = (DtOpt) child(module, 0);
        assertEquals("Read", option.getDtObjPart().getName());
        assertEquals("\\C9RD", option.getCoding());
        assertTrue(option.getDtObjPart().getChildren().isEmpty());

        // After use() the screen, group and parameters appear under the option.
        option.use();
        DtObj group = child(child(option, 0), 0);
        assertEquals("Main", group.getDtObjPart().getName());
        DtPar count = (DtPar) child(group, 0), mode = (DtPar) child(group, 1);
        assertEquals(1, count.getKind());
        assertEquals("\\C31N=#,", count.getCoding());
        assertEquals("5", count.getDefVal());
        assertEquals(5, mode.getKind());
        assertEquals("Fast,Slow", mode.getMenu().getStr());
        assertEquals("F,S", mode.getMenu().getCoding());
        // The members of the first relation point at the same parameter objects that sit in the
        // tree, not at copies.
        List<?> members = ((DtRel) option.getRelations().get(0)).getMembers();
        assertSame(count, ((DtMmb) members.get(0)).getInfo());
        assertSame(mode, ((DtMmb) members.get(1)).getInfo());
        // In part mode the relation to the missing parameter 99 is kept, with null info for that
        // member.
        assertNull(((DtMmb) ((DtRel) option.getRelations().get(1)).getMembers().get(1)).getInfo());
    }

    @Test
    void readsWholeAndDropsARelationToAMissingParameter() throws Exception {
        // In whole mode that same relation is dropped, leaving one relation with both of its
        // members.
        DtDct dct = read(write(0x100), DtObj.READ_WHOLE);
        DtOpt option = (DtOpt) child(child(child(dct, 0), 0), 0);
        assertEquals(2, child(child(option, 0), 0).getDtObjPart().getChildren().size());
        assertEquals(1, option.getRelations().size());
        assertEquals(2, ((DtRel) option.getRelations().get(0)).getMembers().size());
    }

    /**
     * Each value written with sh and str must come back through its own getter and no other, which
     * shows that each tag feeds only its own field.
     */
    @Test
    void eachFieldTagReadsOnlyItsOwnValue() throws Exception {
        // a relation of a group (member by group id) and a parameter; the group holds an item
        String file = new OldDictWriter().dictionary(0x100).chapter("Tools", 1).module("ITEMS", 1, "Items").option("Pick", 1, "")
                .start(1600).sh(1601, 2).sh(1602, 1).start(1700).sh(1701, 1).start(1700).sh(1702, 1)
                .screen(1).group(1, "Main").sh(0xC9, 1).sh(0xCA, 3).str(0xD0, "Group help").str(0xD1, "\\C31G,")
                .par(1, 6, "Full", "\\C31FULL,", "").end()
                .start(0x76C).str(0x76D, "Item").sh(0x771, 4).end()
                .end().end().end().end().end().end().save(dir.resolve("old.dct")).toString();
        DtOpt option = (DtOpt) child(child(child(read(file, DtObj.READ_WHOLE), 0), 0), 0);
        DtGrp group = (DtGrp) child(child(option, 0), 0);
        assertEquals(1, group.getMin());
        assertEquals(3, group.getMax());
        assertEquals("Group help", group.getHelp());
        assertEquals("\\C31G,", group.getCoding());
        // The item comes after the parameter, so it is the group's second child.
        DtObj item = child(group, 1);
        assertEquals("Item", item.getDtObjPart().getName());
        assertEquals(4, item.getDtObjPart().getId());
        List<?> members = ((DtRel) option.getRelations().get(0)).getMembers();
        // A relation member can name a group: the first member resolves to the group itself and
        // the second to the parameter inside it.
        assertSame(group, ((DtMmb) members.get(0)).getInfo());
        assertSame(child(group, 0), ((DtMmb) members.get(1)).getInfo());
    }

    @Test
    void renumbersTheModulesOfAnOldVersion() throws Exception {
        // For the older version written here no date is read, and the modules get the ids 1 and 2
        // in file order instead of the 9 and 4 that were written.
        DtDct dct = read(write(0x50), DtObj.READ_PART);
        assertNull(dct.getDate());
        DtObj chapter = child(dct, 0);
        assertEquals(1, child(chapter, 0).getDtObjPart().getId());
        assertEquals(2, child(chapter, 1).getDtObjPart().getId());
    }

    @Test
    void aMenuNamedByAtTakesItsItemsFromTheScriptAndTheNewMenuKeepsOnlyTheScriptName() throws Exception {
        // Setting POSIX permissions throws UnsupportedOperationException on a file system without
        // them, so this test needs a POSIX file system.
        Path scripts = Files.createDirectories(dir.resolve("root/XJOB/scripts"));
        Files.writeString(scripts.resolve("plotkinds"), "#!/bin/sh\nprintf 'W,Wiggle\\nV,Variable area\\n'\n");
        Files.setPosixFilePermissions(scripts.resolve("plotkinds"), PosixFilePermissions.fromString("rwxr-xr-x"));
        String file = new OldDictWriter().dictionary(0x100).chapter("Display", 1).module("PLOTS", 1, "Plots").option("Plot", 1, "")
                .screen(1).group(1, "Main").par(1, 5, "Kind", "\\C31K=#,", "").str(117, "@plotkinds").end()
                .par(2, 6, "Full", "\\C31FULL,", "").end().end().end().end().end().end().end()
                .save(dir.resolve("old.dct")).toString();
        // System properties are shared by the whole JVM, so the finally block clears this one so
        // that later tests don't see it.
        System.setProperty("geocluster.appliroot", dir.resolve("root").toString());
        try {
            // The old reader runs the script: its lines "W,Wiggle" and "V,Variable area" become
            // the items "W-Wiggle,V-Variable area" with the codes "W,V", and the "@" name is kept
            // as it was given.
            DtPar kind = (DtPar) child(child(child(child(child(child(read(file, DtObj.READ_WHOLE), 0), 0), 0), 0), 0), 0);
            assertEquals("@plotkinds", kind.getMenu().getName_script());
            assertEquals("W-Wiggle,V-Variable area", kind.getMenu().getStr());
            assertEquals("W,V", kind.getMenu().getCoding());

            // The new menu keeps only the script name without the "@", and it has no items of its
            // own.
            DtParMenu<?> menu = (DtParMenu<?>) Transformer.openDictionary(file).getModule("PLOTS")
                    .getOptionGroups().get(0).getChildren().get(0);
            assertEquals("plotkinds", menu.getScriptName());
            assertTrue(menu.getItems().isEmpty());
        } finally {
            System.clearProperty("geocluster.appliroot");
        }
    }
}
