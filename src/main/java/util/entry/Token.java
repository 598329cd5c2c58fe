package util.entry;

/**
 * A primitive whose value is ready-made signing data; the signature takes its value's bytes as
 * they are.
 */
public interface Token extends EntryTypes {

    /** The text format of the value. */
    enum Kind {
        DS_DATA
    }

    Kind getTextFormat();
}
