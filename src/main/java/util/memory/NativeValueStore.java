package util.memory;

import com.sun.jna.Pointer;

import java.io.IOException;

/**
 * Stores an int value on a handle.
 */
public class NativeValueStore {
    private Pointer handle;
    private int value;

    public void setHandle(Pointer handle) {
        this.handle = handle;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int store() throws IOException {
        try {
            return IdpSharedBindingJ.INSTANCE._Cd3cjfaT4UqeoYquCDrdWeqXQE7LSasUk(handle, value);
        } catch (LinkageError e) {
            // idp-shared could not be loaded
            throw new IOException(e);
        }
    }
}
