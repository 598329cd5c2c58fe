package util.crypto.core.api;

/**
 * Marks the parameters (keys, domain parameters) a cryptographic operation is set up with.
 */
public interface SecretParameters {
}
