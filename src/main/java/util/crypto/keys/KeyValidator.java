package util.crypto.keys;

/**
 * The values that let domain parameters be checked against the way they were generated.
 */
public interface KeyValidator {
}
