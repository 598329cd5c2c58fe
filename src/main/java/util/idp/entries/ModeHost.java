package util.idp.entries;

/**
 * A keyed primitive that turns its text value into the bytes that are signed.
 */
public interface ModeHost {

    /** How a keyed value is entered; the primitives take one. No caller names one yet. */
    enum Mode {
    }

    byte[] encode(String text);
}
