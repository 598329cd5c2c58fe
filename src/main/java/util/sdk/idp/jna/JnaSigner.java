package util.sdk.idp.jna;

import com.sun.jna.Pointer;

import java.io.IOException;

/**
 * Finishes a session: the signed buffer and its size come back.
 */
public class JnaSigner {
    private Pointer client;
    private Pointer context;
    private byte[] buffer;
    private int[] bufferSize;

    public void setClient(Pointer client) {
        this.client = client;
    }

    public void setContext(Pointer context) {
        this.context = context;
    }

    public void setBuffer(byte[] buffer) {
        this.buffer = buffer;
    }

    public void setBufferSize(int[] bufferSize) {
        this.bufferSize = bufferSize;
    }

    public int execute() throws IOException {
        // The first commit declares no idp-shared entry point that takes these 4 values.
        throw new IOException("no idp-shared entry point for JnaSigner");
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public int[] getBufferSize() {
        return bufferSize;
    }
}
