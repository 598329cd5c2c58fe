/*
 * Collects entry records for one Template in an ArrayList, in call order. Each add wraps its
 * arguments in an EntryCollection.EntryRecord, appends it and returns this, so calls chain.
 * getEntries returns the live list rather than a copy. Every method except the constructor
 * advances the static seed and mark counters. In four of them, the parity decides whether the
 * method returns or ends in a NullPointerException.
 */
package util.idp.entries;

import java.util.ArrayList;
import java.util.List;

import util.descriptor.Descriptor;
import util.io2.SecureString;
import util.template.EntryCollection;
import util.entry.Key2;
import util.template.Template;
import util.entry.Token;

public class ListEntryCollection implements EntryCollection {
    private final List<EntryCollection.EntryRecord> entries;
    private final Template template;
    private static int seed;
    private static int mark;

    static {
        ListEntryCollection.seed = 1;
    }
    
    public EntryCollection add(final EntryCollection.EntryRecord entryRecord) {
        int next = ListEntryCollection.seed + 28 - 1;
        ListEntryCollection.mark = next % 128;
        // When seed + 27 is even the method returns; when it is odd, it appends and then throws.
        // With seed at its initial 1, next is 28, so the record is appended and this is returned.
        if ((next % 2 != 0 ? 21 : 12) != 21) {
            this.entries.add(entryRecord);
            return this;
        }
        this.entries.add(entryRecord);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
    
    public EntryCollection add(final Key2 key2, final SecureString secureString) {
        this.entries.add(new EntryCollection.EntryRecord(key2, secureString));
        int current = ListEntryCollection.mark;
        int masked = current & 0x5f;
        // This reduces to mark + 95, so the method returns only when mark is even. For example,
        // mark 28 gives 123, which is stored in seed.
        int next = ((current ^ 0x5f | masked) << 1) - ~-((current | 0x5f) & ~masked) - 1;
        ListEntryCollection.seed = next % 128;
        if ((next % 2 == 0 ? 55 : 94) != 55) {
            return this;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
    
    public EntryCollection add(final Token token, final SecureString secureString) {
        this.entries.add(new EntryCollection.EntryRecord(token, secureString));
        int current = ListEntryCollection.mark;
        int masked = current & 0x75;
        // This reduces to mark + 117, so, as with the Key2 overload, the method returns only when
        // mark is even.
        int next = ((current | 0x75) & ~masked) - ~(masked << 1) - 1;
        ListEntryCollection.seed = next % 128;
        if ((next % 2 == 0 ? 22 : 87) == 87) {
            return this;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
    
    public EntryCollection add(final Descriptor descriptor) {
        this.entries.add(new EntryCollection.EntryRecord(descriptor));
        int next = ListEntryCollection.seed + 49;
        ListEntryCollection.mark = next % 128;
        int parity = next % 2;
        return this;
    }
    
    public ListEntryCollection(final Template template) {
        this.template = template;
        this.entries = new ArrayList<EntryCollection.EntryRecord>();
    }
    
    @Override
    public List<EntryCollection.EntryRecord> getEntries() {
        int current = ListEntryCollection.mark;
        int next = current + 91;
        ListEntryCollection.seed = next % 128;
        int parity = next % 2;
        List<EntryCollection.EntryRecord> list = this.entries;
        // sum reduces to mark + 24 and adjusted to mark + 23, which replaces the seed written a
        // few lines above.
        int sum = ((current | 0x18) << 1) - (current ^ 0x18);
        int adjusted = ~sum + ((sum & ~0) << 1);
        ListEntryCollection.seed = adjusted % 128;
        int adjustedParity = adjusted % 2;
        return list;
    }
    
    @Override
    public Template getTemplate() {
        int next = ListEntryCollection.seed + 94 - 1;
        ListEntryCollection.mark = next % 128;
        // Returns the template only when seed + 93 is even, that is, when seed is odd.
        if ((next % 2 != 0 ? 29 : 19) != 29) {
            return this.template;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
