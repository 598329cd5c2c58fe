/*
 * Keeps a private copy of a byte array together with an offset and an optional length. Equality
 * and hashing use the offset and the byte content. getData hands out a fresh copy, so callers
 * cannot change the stored bytes.
 */
package util.crypto.keys;

import util.crypto.core.util.ByteArrays;

public class KeyBytes
{
    private int offset;
    private byte[] data;
    private int length;
    public KeyBytes(byte[] bytes, int offset) {
        // -1 marks a length that was not given.
        this(bytes, offset, -1);
    }

    public KeyBytes(byte[] bytes, int offset, int n) {
        this.data = ByteArrays.copyOf(bytes);
        this.offset = offset;
        this.length = n;
    }
    public int getOffset() {return offset;}
    @Override
    public boolean equals(Object o) {
        if(!(o instanceof KeyBytes)) {
            return false;
        }
        KeyBytes l = (KeyBytes) o;
        if(l.offset != this.offset) {
            return false;
        }
        // The length field is not compared, so two instances that differ only in length are equal.
        return ByteArrays.areEqual(this.data, l.data);
    }
    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal objects hash the same.
        return offset ^ ByteArrays.hashOf(data);
    }

    public byte[] getData() {
        return ByteArrays.copyOf(this.data);
    }
}
