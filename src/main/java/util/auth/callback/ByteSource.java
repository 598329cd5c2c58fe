package util.auth.callback;

/**
 * Supplies bytes on request.
 */
public interface ByteSource {

    byte[] getBytes();
}
