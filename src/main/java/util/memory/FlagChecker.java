/*
 * Sends a handle, a session id and a status to one idp-shared entry point and returns the native
 * result without interpreting it. Fields keep their last set values, so one instance can be
 * reused, and ints that were never set go as zero.
 */
package util.memory;

import com.sun.jna.Pointer;

import java.io.IOException;

/**
 * Checks the flags of a session against a status.
 */
public class FlagChecker {
    private Pointer handle;
    private int sessionId;
    private int status;

    public void setHandle(Pointer handle) {
        this.handle = handle;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int check() throws IOException {
        try {
            return IdpSharedBindingMo.INSTANCE._9ad9xav2vFU3QguDpyu1Q6FsAdayPTtvHmA2mCYp3nfA(handle, sessionId, status);
        } catch (LinkageError e) {
            // idp-shared could not be loaded
            throw new IOException(e);
        }
    }
}
