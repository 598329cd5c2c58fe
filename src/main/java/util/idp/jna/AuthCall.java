package util.idp.jna;

import com.sun.jna.Pointer;

import java.io.IOException;

/**
 * One idp-shared call that writes the output buffer and its lengths.
 */
public class AuthCall {
    private Pointer locator;
    private Pointer params;
    private byte[] bufferIn;
    private int length;
    private byte[] bufferOut;
    private int[] outputLengths;

    public void setLocator(Pointer locator) {
        this.locator = locator;
    }

    public void setParams(Pointer params) {
        this.params = params;
    }

    public void setBufferIn(byte[] bufferIn) {
        this.bufferIn = bufferIn;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setBufferOut(byte[] bufferOut) {
        this.bufferOut = bufferOut;
    }

    public void setOutputLengths(int[] outputLengths) {
        this.outputLengths = outputLengths;
    }

    public int execute() throws IOException {
        // The entry point takes 8 arguments; those this call has no value for go as null.
        try {
            return IdpSharedEightArgs.INSTANCE._L2XZBjoHbnyuzwb5gHSd3PVTjcCFPkRSC(locator, params, bufferIn, length, bufferOut, outputLengths, null, null);
        } catch (LinkageError e) {
            // idp-shared could not be loaded
            throw new IOException(e);
        }
    }

    public byte[] getBufferOut() {
        return bufferOut;
    }

    public int[] getOutputLengths() {
        return outputLengths;
    }
}
