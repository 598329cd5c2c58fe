package util.memory;

import com.sun.jna.Pointer;

import java.io.IOException;

/**
 * Reads the status of a session, named by its id.
 */
public class StatusReader {
    private Pointer handle;
    private String sessionId;

    public void setHandle(Pointer handle) {
        this.handle = handle;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int read() throws IOException {
        try {
            return IdpSharedBindingG.INSTANCE._Cd3cjfaT4UqbEGcwwCWZBDkdbpP3xGYT8(handle, sessionId);
        } catch (LinkageError e) {
            // idp-shared could not be loaded
            throw new IOException(e);
        }
    }
}
