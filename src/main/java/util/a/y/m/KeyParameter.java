/*
 * Holds its own copy of a key taken from a slice of a byte array; getKey hands back that internal
 * array itself.
 */
package util.a.y.m;

public class KeyParameter implements ByteSource {
    private byte[] key;

    public KeyParameter(byte[] key) {
        this(key, 0, key.length);
    }

    public KeyParameter(byte[] key, int keyOff, int keyLen) {
        this.key = new byte[keyLen];

        ArrayUtil.copy(key, keyOff, this.key, 0, keyLen);
    }

    public byte[] getKey() {
        return key;
    }
}
