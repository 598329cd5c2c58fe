package util.settings;

/**
 * How the keypad's background image is scaled: stretched, tiled, or (DEFAULT) centred.
 */
public enum Flags {
    DEFAULT,
    AuthMode,
    valueOf
}
