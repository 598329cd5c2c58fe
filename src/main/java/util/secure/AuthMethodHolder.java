package util.secure;

/**
 * The input that proves the user to an authentication mode (a PIN, a fingerprint result);
 * the holder wipes its secret when it is no longer needed.
 */
public interface AuthMethodHolder {

    void wipe();
}
