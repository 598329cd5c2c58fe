/*
 * Validates a list of characters and an optional list of short entries, then stores the characters
 * permuted under keys from PinCipher. setChars rejects empty, oversized or duplicate input before
 * it calls PinCipher.generate and then PinCipher.mix, so keys and permuted are always set
 * together. The no-argument constructor leaves all three fields null until a setter runs.
 */
package util.settings;

import java.util.ArrayList;
import java.util.List;
import util.collect.AuthStrings;
import util.auth.pin.PinCipher;

public class CharsetConfig {
    private char[] keys;
    private List<String> entries;
    private char[] permuted;

    public CharsetConfig() {}

    public List<String> getEntries() {
        return entries;
    }

    public char[] getKeys() {
        return keys;
    }

    public CharsetConfig(List<Character> chars, List<String> entries) {
        setChars(chars);
        setEntries(entries);
    }

    private void validateEntries(List<String> entries) throws IllegalArgumentException {
        for (String entry : entries) {
            // Null entries pass here and are dropped when the list is copied. Only a length over 4
            // fails, so "abcd" is accepted and "abcde" throws.
            if (entry != null && entry.length() > 4) {
                throw new IllegalArgumentException(AuthStrings.getEntryTooLongMessage());
            }
        }
    }

    public void setEntries(List<String> entries) {
        // A null or empty list returns early and leaves any earlier entries in place rather than
        // clearing them.
        if (entries == null || entries.isEmpty()) {
            return;
        }
        validateEntries(entries);
        this.entries = new ArrayList<>();
        for (String entry : entries) {
            if (entry != null) {
                this.entries.add(entry);
            }
        }
    }

    public char[] getPermuted() {
        return permuted;
    }

    public void setChars(List<Character> chars) {
        if (chars == null || chars.isEmpty()) {
            throw new IllegalArgumentException(AuthStrings.getEmptyListMessage());
        }
        // The limit is inclusive: 36 characters are accepted and 37 throw.
        if (chars.size() > 36) {
            throw new IllegalArgumentException(AuthStrings.getTooManyCharsMessage());
        }
        StringBuilder uniqueChars = new StringBuilder();
        for (Character c : chars) {
            // Each char is checked against those already appended, so ['a','b','a'] fails on the
            // third element. A null element would throw NullPointerException at charValue().
            if (uniqueChars.toString().indexOf(c.charValue()) >= 0) {
                throw new IllegalArgumentException(AuthStrings.getDuplicateCharMessage());
            }
            uniqueChars.append(c);
        }
        this.keys = PinCipher.generate(chars.size());
        this.permuted = PinCipher.mix(uniqueChars.toString().toCharArray(), this.keys);
    }

}
