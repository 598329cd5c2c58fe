package util.entry;

/**
 * A primitive of a dynamic-signature template: one field whose value goes into the signed data.
 * {@link #getTag()} is the field's tag passed with its value to the signature computation.
 */
public interface EntryTypes {

    /** What kind of value the primitive takes. */
    enum EntryKind {
        NUMERIC,
        ALPHANUMERIC,
        DS_DATA
    }

    int getTag();

    String getDescription();

    EntryKind getType();
}
