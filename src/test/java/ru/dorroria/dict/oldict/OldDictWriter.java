package ru.dorroria.dict.oldict;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Writes an old binary dictionary for the tests: big-endian tags of two shorts (number, length),
 * objects from a start tag to the end tag 0x708.
 */
public class OldDictWriter {

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);

    private OldDictWriter tag(int tag, int length) {
        try {
            out.writeShort(tag);
            out.writeShort(length);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /** The start tag of an object or of a relation or member. */
    public OldDictWriter start(int tag) {
        return tag(tag, 0);
    }

    public OldDictWriter end() {
        return tag(0x708, 0);
    }

    /** A string field: one wasted byte, then the text. */
    public OldDictWriter str(int tag, String text) {
        byte[] b = text.getBytes(StandardCharsets.ISO_8859_1);
        tag(tag, b.length + 1);
        bytes.write(0);
        bytes.write(b, 0, b.length);
        return this;
    }

    public OldDictWriter sh(int tag, int value) {
        tag(tag, 2);
        bytes.write(value >> 8);
        bytes.write(value);
        return this;
    }

    public OldDictWriter rect(int tag, int x1, int y1, int x2, int y2) {
        tag(tag, 8);
        for (int v : new int[] {x1, y1, x2, y2}) {
            bytes.write(v >> 8);
            bytes.write(v);
        }
        return this;
    }

    /** Starts a dictionary; a date is written only from version 0x100 on. */
    public OldDictWriter dictionary(int version) {
        start(0x2BC).str(0x2BD, "test dictionary").sh(0x2C1, version);
        return version >= 0x100 ? str(0x2C3, "2023-03-09") : this;
    }

    public OldDictWriter chapter(String name, int id) {
        return start(0x258).str(0x259, name).sh(0x25B, id);
    }

    public OldDictWriter module(String name, int id, String help) {
        return start(0x1F4).str(0x1F5, name).sh(0x1F7, id).str(0x1F9, help);
    }

    public OldDictWriter option(String name, int id, String coding) {
        return start(0x190).str(0x191, name).sh(0x198, id).str(0x192, coding);
    }

    public OldDictWriter screen(int id) {
        return start(0x12C).str(0x12D, "Screen " + id).sh(0x12F, id).rect(0x12E, 10, 10, 300, 600);
    }

    public OldDictWriter group(int id, String name) {
        return start(0xC8).str(0xCD, name).sh(0xCE, id).rect(0xCC, 20, 20, 60, 400);
    }

    /** Starts a parameter; kind: 1 value, 2 series, 3 text, 4 library, 5 menu, 6 check box, 7 comment. */
    public OldDictWriter par(int id, int kind, String name, String coding, String defaultValue) {
        return start(100).sh(102, kind).str(101, name).sh(118, id).str(106, coding).str(107, defaultValue)
                .rect(103, 30, 30, 50, 200).rect(104, 30, 150, 50, 200);
    }

    /** A relation of the given kind over parameters, by their ids. */
    public OldDictWriter relation(int kind, int min, int max, int... parameterIds) {
        start(1600).sh(1601, parameterIds.length).sh(1602, kind).sh(1603, min).sh(1604, max);
        for (int id : parameterIds) {
            start(1700).sh(1702, id);
        }
        return this;
    }

    public Path save(Path file) throws IOException {
        return Files.write(file, bytes.toByteArray());
    }
}
