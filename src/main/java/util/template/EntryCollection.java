package util.template;

import java.util.List;

import util.descriptor.Descriptor;
import util.entry.EntryTypes;
import util.entry.Key2;
import util.entry.Token;
import util.io2.SecureString;

/**
 * The data of one transaction to sign: values for the primitives of a {@link Template}, in the
 * order they were added.
 */
public interface EntryCollection {

    List<EntryRecord> getEntries();

    Template getTemplate();

    /** One primitive with its value (a {@link Descriptor} has none). */
    class EntryRecord {
        private final EntryTypes key;
        private final SecureString value;

        public EntryRecord(Key2 key, SecureString value) {
            this.key = key;
            this.value = value;
        }

        public EntryRecord(Token key, SecureString value) {
            this.key = key;
            this.value = value;
        }

        public EntryRecord(Descriptor key) {
            this.key = key;
            this.value = null;
        }

        public EntryTypes getKey() {
            return key;
        }

        public SecureString getValue() {
            return value;
        }
    }
}
