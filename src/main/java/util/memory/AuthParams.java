package util.memory;

import com.sun.jna.Pointer;

import java.io.IOException;

/**
 * Submits the parameters of a session: its id, the hit id and the path of the file.
 */
public class AuthParams {
    private Pointer handle;
    private int sessionId;
    private String hitId;
    private String pathFile;

    public void setHandle(Pointer handle) {
        this.handle = handle;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void setHitId(String hitId) {
        this.hitId = hitId;
    }

    public void setPathFile(String pathFile) {
        this.pathFile = pathFile;
    }

    public int execute() throws IOException {
        try {
            return IdpSharedBindingF.INSTANCE._9ad9xav2vFU3QguDpyu1Q6FLtz6bhgQqDK92AQXMbaer(handle, sessionId, hitId, pathFile);
        } catch (LinkageError e) {
            // idp-shared could not be loaded
            throw new IOException(e);
        }
    }
}
