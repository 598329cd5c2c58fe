package util.a.y.memauth;

import com.sun.jna.Pointer;

import java.io.IOException;

/**
 * Checks a token handle; execute() is true when idp-shared returns 0.
 */
public class TokenChecker {
    private Pointer handle;

    public void setHandle(Pointer handle) {
        this.handle = handle;
    }

    public boolean execute() throws IOException {
        try {
            return IdpNativeBinding1ArgA.INSTANCE._8mwu7kFB86euyaT1soc7ifrJGYYhPDw4w(handle) == 0;
        } catch (LinkageError e) {
            // idp-shared could not be loaded
            throw new IOException(e);
        }
    }
}
