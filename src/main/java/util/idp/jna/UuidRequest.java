/*
 * Gathers seven arguments through setters and passes them in one call to an idp-shared entry
 * point, then exposes the output buffer and the flag array. A LinkageError from loading the
 * library becomes an IOException, and the native status is returned unchanged.
 */
package util.idp.jna;

import com.sun.jna.Pointer;

import java.io.IOException;

/**
 * One idp-shared call that writes the extended data and the UUID flag.
 */
public class UuidRequest {
    private Pointer rootService;
    private Pointer paramsList;
    private byte[] bufferIn;
    private int[] indexes;
    private int length;
    private byte[] bufferOut;
    private int[] uuidFlag;

    public void setRootService(Pointer rootService) {
        this.rootService = rootService;
    }

    public void setParamsList(Pointer paramsList) {
        this.paramsList = paramsList;
    }

    public void setBufferIn(byte[] bufferIn) {
        this.bufferIn = bufferIn;
    }

    public void setIndexes(int[] indexes) {
        this.indexes = indexes;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setBufferOut(byte[] bufferOut) {
        this.bufferOut = bufferOut;
    }

    public void setUuidFlag(int[] uuidFlag) {
        this.uuidFlag = uuidFlag;
    }

    public int execute() throws IOException {
        try {
            return IdpSharedSevenArgs.INSTANCE._Smm1KwaVWWLSo81Qs6rKSN(rootService, paramsList, bufferIn, indexes, length, bufferOut, uuidFlag);
        } catch (LinkageError e) {
            // idp-shared could not be loaded
            throw new IOException(e);
        }
    }

    /**
     * Returns the same array set by setBufferOut; JNA copies a primitive array back after the
     * call, so it then holds what native code wrote.
     */
    public byte[] getExtended_data() {
        return bufferOut;
    }

    public int[] getUuidFlag() {
        return uuidFlag;
    }
}
