package util.options;

/**
 * The state of an authentication session.
 */
public enum SessionState {
    IDLE
}
