package util.sdk.idp.jna;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.io.IOException;

/**
 * Opens an authenticator on a handle; the new handle comes back through a reference.
 */
public class JnaAuthenticator {
    private Pointer handle;
    private PointerByReference outputHandle;

    public void begin() {
        outputHandle = new PointerByReference();
    }

    public void setHandle(Pointer handle) {
        this.handle = handle;
    }

    public int execute() throws IOException {
        // The first commit declares no idp-shared entry point that takes these 2 values.
        throw new IOException("no idp-shared entry point for JnaAuthenticator");
    }

    public Pointer getOutputHandle() {
        return outputHandle.getValue();
    }
}
