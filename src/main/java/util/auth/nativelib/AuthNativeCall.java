package util.auth.nativelib;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.io.IOException;

/**
 * One idp-shared call on a handle and a value; the result handle comes back through a reference.
 */
public class AuthNativeCall {
    private Pointer pointer;
    private int value;
    private PointerByReference result;

    public void reset() {
        result = new PointerByReference();
    }

    public void setPointer(Pointer pointer) {
        this.pointer = pointer;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int invoke() throws IOException {
        // The entry point takes 4 arguments; those this call has no value for go as null.
        try {
            return AuthLibraryA.INSTANCE._83GRp1fHQTXy9Q7iUzAdaaGFGjTe5rTuz(pointer, value, result, null);
        } catch (LinkageError e) {
            // idp-shared could not be loaded
            throw new IOException(e);
        }
    }

    public Pointer getResult() {
        return result.getValue();
    }
}
