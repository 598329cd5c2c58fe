package util.auth.jna;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.io.IOException;

/**
 * Binds the native authenticator; its handle comes back through a reference.
 */
public class NativeAuth {
    private PointerByReference handle;

    public void load() {
        handle = new PointerByReference();
    }

    public int bind() throws IOException {
        // The entry point takes 2 arguments; those this call has no value for go as null.
        try {
            return IdpSharedTwoArgLib.INSTANCE._96GkERfKh1Emq3sBnmcaukMx9pT7B21Jf(handle, null);
        } catch (LinkageError e) {
            // idp-shared could not be loaded
            throw new IOException(e);
        }
    }

    public Pointer get() {
        return handle.getValue();
    }
}
