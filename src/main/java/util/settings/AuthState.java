package util.settings;

/**
 * How the keypad's input may be entered and verified.
 */
public enum AuthState {
    DEFAULT,
    FREE,
    LINKED,
    STRICT,
    UNSUPPORTED
}
