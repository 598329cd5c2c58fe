package util.options;

/**
 * The authentication option a session runs with.
 */
public enum AuthOption {
    NONE
}
