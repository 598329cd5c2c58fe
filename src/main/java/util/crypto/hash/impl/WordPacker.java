package util.crypto.hash.impl;

/**
 * Writes 32-bit words into byte arrays, most significant byte first.
 */
final class WordPacker {

    private WordPacker() {
    }

    static void putInt(int value, byte[] out, int offset) {
        out[offset] = (byte) (value >>> 24);
        out[offset + 1] = (byte) (value >>> 16);
        out[offset + 2] = (byte) (value >>> 8);
        out[offset + 3] = (byte) value;
    }
}
