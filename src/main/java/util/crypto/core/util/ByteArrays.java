package util.crypto.core.util;

import java.util.Arrays;

/**
 * Null-safe byte array helpers.
 */
public final class ByteArrays {

    private ByteArrays() {
    }

    /** A copy of the array; null stays null. */
    public static byte[] copyOf(byte[] data) {
        return data == null ? null : data.clone();
    }

    public static boolean areEqual(byte[] a, byte[] b) {
        return Arrays.equals(a, b);
    }

    public static int hashOf(byte[] data) {
        return Arrays.hashCode(data);
    }
}
