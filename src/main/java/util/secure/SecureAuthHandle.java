package util.secure;

/**
 * An authentication mode (PIN, fingerprint) that a token can be protected with.
 */
public interface SecureAuthHandle {
}
