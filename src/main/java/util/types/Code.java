package util.types;

/**
 * Tip or Convenience Indicator (id 55): DEFAULT when absent, then the values 01, 02 and 03.
 */
public enum Code {
    DEFAULT,
    PENDING,
    FAILURE,
    SUCCESS
}
