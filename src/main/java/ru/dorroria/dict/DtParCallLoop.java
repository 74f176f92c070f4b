package ru.dorroria.dict;

import java.util.ArrayList;
import java.util.List;

/**
 * A call loop. It works on the main output until a buffer is given; a buffer names its loop in
 * the XML.
 */
public class DtParCallLoop extends DtParameter {

    private final transient List<DtParAuxBuffer> buffers = new ArrayList<>(List.of(DtParAuxBuffer.MAIN_OUTPUT));

    public List<DtParAuxBuffer> getBuffers() {
        return buffers;
    }

    /**
     * Puts the buffer first, in the main output's place while the loop still has it.
     */
    public void addBuffer(DtParAuxBuffer buffer) {
        if (buffers.get(0) == DtParAuxBuffer.MAIN_OUTPUT) {
            buffers.set(0, buffer);
        } else {
            buffers.add(0, buffer);
        }
    }
}
