package util.auth.nativelib;

import com.sun.jna.Pointer;

import java.io.IOException;

/**
 * Verifies a signature; the data and the counters come back with what native code wrote.
 */
public class NativeSign {
    private Pointer certReader;
    private Pointer certHandle;
    private Pointer certHandleId;
    private int verifyMode;
    private int option;
    private byte[] data;
    private int[] counters;

    public void setCertReader(Pointer certReader) {
        this.certReader = certReader;
    }

    public void setCertHandle(Pointer certHandle) {
        this.certHandle = certHandle;
    }

    public void setCertHandleId(Pointer certHandleId) {
        this.certHandleId = certHandleId;
    }

    public void setVerifyMode(int verifyMode) {
        this.verifyMode = verifyMode;
    }

    public void setOption(int option) {
        this.option = option;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setCounters(int[] counters) {
        this.counters = counters;
    }

    public int execute() throws IOException {
        // The entry point takes 8 arguments; those this call has no value for go as null.
        try {
            return AuthLibraryB.INSTANCE._3HGi4QCmHN7ogtzC4U3gw1(certReader, certHandle, certHandleId, verifyMode, option, data, counters, null);
        } catch (LinkageError e) {
            // idp-shared could not be loaded
            throw new IOException(e);
        }
    }

    public byte[] getData() {
        return data;
    }

    public int[] getCounters() {
        return counters;
    }
}
