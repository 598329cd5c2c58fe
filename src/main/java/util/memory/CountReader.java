/*
 * Passes the handle and a numeric session id to one idp-shared entry point and returns its result
 * unchanged. Only a LinkageError from loading the library is caught, and it is rethrown as an
 * IOException.
 */
package util.memory;

import com.sun.jna.Pointer;

import java.io.IOException;

/**
 * Reads the count of a session.
 */
public class CountReader {
    private Pointer handle;
    private int sessionId;

    public void setHandle(Pointer handle) {
        this.handle = handle;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public int read() throws IOException {
        try {
            return IdpSharedBindingI.INSTANCE._HF1HwTJrrzYFhe5wvwES9egR2CeSoPfjt(handle, sessionId);
        } catch (LinkageError e) {
            // idp-shared could not be loaded
            throw new IOException(e);
        }
    }
}
