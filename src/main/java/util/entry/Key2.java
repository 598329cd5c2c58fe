package util.entry;

/**
 * A primitive whose value the user keys in (an amount, an account number...); the signature
 * takes its value as the bytes {@link util.idp.entries.ModeHost#encode(String)} makes of it.
 */
public interface Key2 extends EntryTypes {

    /** The characters the primitive accepts. */
    enum Kind {
        NUMERIC,
        ALPHANUMERIC
    }

    Kind getInputFormat();
}
