package util.idp.jna;

import com.sun.jna.Pointer;

import java.io.IOException;

/**
 * Releases a native handle through idp-shared.
 */
public class NativeBridge {
    private Pointer pointer;

    public void setPointer(Pointer pointer) {
        this.pointer = pointer;
    }

    public int release() throws IOException {
        // The entry point takes 2 arguments; those this call has no value for go as null.
        try {
            return IdpSharedTwoArgsA.INSTANCE._QVyRGUzrB1gKaVAVg9pph6(pointer, null);
        } catch (LinkageError e) {
            // idp-shared could not be loaded
            throw new IOException(e);
        }
    }
}
