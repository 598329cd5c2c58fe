package util.settings;

/**
 * Where the keypad shows its logo image.
 */
public enum ImagePosition {
    DEFAULT,
    LEFT,
    CENTER,
    RIGHT
}
