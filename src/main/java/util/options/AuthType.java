package util.options;

/**
 * The type of authentication a session uses.
 */
public enum AuthType {
    NONE
}
