package util.resources;

/**
 * Lengths and delays shared by the input screens: the PIN pads, the code and name fields, and the
 * polling and transition timers.
 */
public final class InputLimits {

    /** Digits of a PIN: the pads' cells and the keypad's bounds. */
    public static final int PIN_LENGTH = 4;
    public static final int pinLength = PIN_LENGTH;
    public static final int CELLS_NUMBER = PIN_LENGTH;
    public static final int cellCount = PIN_LENGTH;
    public static final int MAX_LENGTH = PIN_LENGTH;
    public static final int MIN_LENGTH = PIN_LENGTH;

    /** Shortest netbank ID that is sent to the bank (the ID field enables its button at 8). */
    public static final int minLength = 8;

    /** Longest profile name. */
    public static final int maxAccountNameLength = 20;

    /** Bounds of a key-card code. */
    public static final Integer CODE_LENGTH_MIN = 4;
    public static final Integer CODE_LENGTH_MAX = 6;

    /** Seconds between two polls of the bank. */
    public static final Integer POLLING_DELAY = 5;

    /** Milliseconds a done page stays before the next step. */
    public static final long TRANSITION_DELAY = 1500;

    private InputLimits() {
    }
}
