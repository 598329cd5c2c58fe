package util.descriptor;

import util.entry.EntryTypes;

/**
 * A template primitive that is added to a transaction's data without a value of its own.
 */
public interface Descriptor extends EntryTypes {
}
