package util.memory;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.io.IOException;

/**
 * Opens a session for a hit id; the session handle comes back through a reference.
 * execute() returns 1 when the session is open.
 */
public class SessionHandle {
    private Pointer handle;
    private String hitId;
    private PointerByReference result;

    public void init() {
        result = new PointerByReference();
    }

    public void setHandle(Pointer handle) {
        this.handle = handle;
    }

    public void setHitId(String hitId) {
        this.hitId = hitId;
    }

    public int execute() throws IOException {
        try {
            return IdpSharedBindingMm.INSTANCE._Cd3cjfaT4UqNuZnG5TtWkaAN9rGRXfSE1(handle, hitId, result);
        } catch (LinkageError e) {
            // idp-shared could not be loaded
            throw new IOException(e);
        }
    }

    public Pointer getResult() {
        return result.getValue();
    }
}
