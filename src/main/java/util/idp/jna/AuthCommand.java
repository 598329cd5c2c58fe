/*
 * Collects the arguments of one authenticate call through setters and hands two arrays back
 * through getters. Each setter only stores its value, with no copy and no check. The service list
 * and the output are each held as Object, so either a Pointer or a byte array can fill them.
 */
package util.idp.jna;

import com.sun.jna.Pointer;

import java.io.IOException;

/**
 * The authenticate call: device and service handles, input, service list and output.
 * A null service list or output goes as a null pointer.
 */
public class AuthCommand {
    private Pointer deviceHandle;
    private Pointer serviceMode;
    private byte[] input;
    private int inputSize;
    /**
     * Holds a Pointer or a byte array, whichever of setServiceListPointer and setServiceList ran
     * last; null is kept as null.
     */
    private Object serviceList;
    private int serviceListLength;
    /**
     * Same rule as the service list: setOutputPointer and setOutput overwrite each other.
     */
    private Object output;
    private int outputSize;
    private byte[] domainDataList;
    private int[] outputLengths;

    public void setDeviceHandle(Pointer deviceHandle) {
        this.deviceHandle = deviceHandle;
    }

    public void setServiceMode(Pointer serviceMode) {
        this.serviceMode = serviceMode;
    }

    public void setInput(byte[] input) {
        this.input = input;
    }

    public void setInputSize(int inputSize) {
        this.inputSize = inputSize;
    }

    public void setServiceListPointer(Pointer serviceList) {
        this.serviceList = serviceList;
    }

    public void setServiceList(byte[] serviceList) {
        this.serviceList = serviceList;
    }

    public void setServiceListLength(int serviceListLength) {
        this.serviceListLength = serviceListLength;
    }

    public void setOutputPointer(Pointer output) {
        this.output = output;
    }

    public void setOutput(byte[] output) {
        this.output = output;
    }

    public void setOutputSize(int outputSize) {
        this.outputSize = outputSize;
    }

    public void setDomainDataList(byte[] domainDataList) {
        this.domainDataList = domainDataList;
    }

    public void setOutputLengths(int[] outputLengths) {
        this.outputLengths = outputLengths;
    }

    public int execute() throws IOException {
        // The first commit declares no idp-shared entry point that takes these 10 values.
        throw new IOException("no idp-shared entry point for AuthCommand");
    }

    /**
     * Returns the very array given to setDomainDataList, or null if it was never set.
     */
    public byte[] getDomainDataList() {
        return domainDataList;
    }

    public int[] getOutputLengths() {
        return outputLengths;
    }
}
