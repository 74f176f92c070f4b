package ru.dorroria.dict;

import javax.xml.bind.annotation.XmlIDREF;

/**
 * An auxiliary input or output buffer, with the call loop that processes it.
 */
public class DtParAuxBuffer extends DtParameter {

    public enum BufferType {
        INPUT, OUTPUT
    }

    /** Stands for the main output in a call loop's buffers. */
    public static final DtParAuxBuffer MAIN_OUTPUT = new DtParAuxBuffer();

    private BufferType type;
    private byte number;
    @XmlIDREF
    private DtParCallLoop postProcessingLoop;

    public BufferType getType() {
        return type;
    }

    public void setType(BufferType type) {
        this.type = type;
    }

    public byte getNumber() {
        return number;
    }

    public void setNumber(byte number) {
        this.number = number;
    }

    public void setPostProcessingLoop(DtParCallLoop postProcessingLoop) {
        this.postProcessingLoop = postProcessingLoop;
    }
}
