package util.auth.callback;

import util.auth.model2.SessionException;

/**
 * Receives bytes from an authentication channel (such as seed material).
 */
public interface ByteCallback {

    void accept(byte[] bytes) throws SessionException;
}
