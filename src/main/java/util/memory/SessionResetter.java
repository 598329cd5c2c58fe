package util.memory;



import java.io.IOException;

/**
 * Resets the native session.
 */
public class SessionResetter {

    public void reset() throws IOException {
        // The entry point takes one argument; this call has no value for it, so it goes as null.
        try {
            int status = IdpSharedBindingH.INSTANCE._CQNSdKsFgiQ(null);
            if (status != 0) {
                throw new IOException("idp-shared returned " + status);
            }
        } catch (LinkageError e) {
            // idp-shared could not be loaded
            throw new IOException(e);
        }
    }
}
