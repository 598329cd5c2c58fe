package util.a.y.memauth;

import java.io.IOException;

import util.a.y.messaging.MessageCallback;

/**
 * Writes a message of a type to idp-shared, with the callback that answers it.
 * write() throws IOException when the library reports a failure.
 */
public class MessageWriter {
    private int type;
    private MessageCallback callback;

    public void setType(int type) {
        this.type = type;
    }

    public void setCallback(MessageCallback callback) {
        this.callback = callback;
    }

    public void write() throws IOException {
        try {
            int status = IdpNativeBinding2ArgA.INSTANCE._Gss9mxWU1ksxxVYjuqVubedNAfmjkWsA6(type, callback);
            if (status != 0) {
                throw new IOException("idp-shared returned " + status);
            }
        } catch (LinkageError e) {
            // idp-shared could not be loaded
            throw new IOException(e);
        }
    }
}
