package util.settings;

/**
 * The key codes the keypad uses.
 */
public enum Codes {
    DEFAULT
}
