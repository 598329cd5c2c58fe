/*
 * Collects the arguments of one native session step through setters (client and context pointers,
 * input with its sizes, parameters with their sizes, a mode, and an output buffer with its size
 * holder), and the getters return the output buffer and size holder. execute throws an IOException
 * on every call and reads no field, so getOutput and getOutputSize return exactly the objects last
 * set, or null if none was.
 */
package util.sdk.idp.jna;

import com.sun.jna.Pointer;

import java.io.IOException;

/**
 * Runs one session step: input and parameters go in, the output and its size come back.
 */
public class JnaSession {
    private Pointer client;
    private Pointer context;
    private byte[] input;
    /**
     * Holds either a byte array or a Pointer; whichever of setExtraData and setExtraDataPointer
     * runs last replaces the other.
     */
    private Object extraData;
    private int[] inputSizes;
    private byte[] parameters;
    private int[] parameterSizes;
    private int mode;
    private byte[] output;
    private int[] outputSize;

    public void setClient(Pointer client) {
        this.client = client;
    }

    public void setContext(Pointer context) {
        this.context = context;
    }

    public void setInput(byte[] input) {
        this.input = input;
    }

    public void setExtraData(byte[] extraData) {
        this.extraData = extraData;
    }

    public void setExtraDataPointer(Pointer extraData) {
        this.extraData = extraData;
    }

    public void setInputSizes(int[] inputSizes) {
        this.inputSizes = inputSizes;
    }

    public void setParameters(byte[] parameters) {
        this.parameters = parameters;
    }

    public void setParameterSizes(int[] parameterSizes) {
        this.parameterSizes = parameterSizes;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOutputBuffer(byte[] output) {
        this.output = output;
    }

    public void setOutputSize(int[] outputSize) {
        this.outputSize = outputSize;
    }

    public int execute() throws IOException {
        // The first commit declares no idp-shared entry point that takes these 10 values.
        throw new IOException("no idp-shared entry point for JnaSession");
    }

    public byte[] getOutput() {
        return output;
    }

    public int[] getOutputSize() {
        return outputSize;
    }
}
