package util.auth.crypto;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Date;

import util.io2.SecureByteArray;
import util.misc.ParamGuard;

/**
 * Helpers for the arrays that hold secrets: wiping them, slicing and joining them, and the
 * argument checks the SDK runs before it touches them.
 */
public final class ArrayWiper {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private ArrayWiper() {
    }

    /** Overwrites the bytes with zeros; a null array is ignored. */
    public static void wipe(byte[] data) {
        if (data != null) {
            Arrays.fill(data, (byte) 0);
        }
    }

    /** Overwrites the chars with zeros; a null array is ignored. */
    public static void wipe(char[] data) {
        if (data != null) {
            Arrays.fill(data, '\0');
        }
    }

    /** Overwrites the ints with zeros; a null array is ignored. */
    public static void wipe(int[] data) {
        if (data != null) {
            Arrays.fill(data, 0);
        }
    }

    /** Drops the references the array holds; a null array is ignored. */
    public static void wipe(Object[] data) {
        if (data != null) {
            Arrays.fill(data, null);
        }
    }

    public static void wipeBoth(byte[] first, byte[] second) {
        wipe(first);
        wipe(second);
    }

    public static void wipeArray(Object[] data) {
        wipe(data);
    }

    public static void clear(Object[] data) {
        wipe(data);
    }

    public static void clearObjects(Object[] data) {
        wipe(data);
    }

    public static void clearStrings(String[] data) {
        wipe(data);
    }

    /**
     * Fills the array for a SecureRandom that hands out no randomness: the same zero fill as
     * {@link #wipe(byte[])} (util.crypto2.SecureRandomAdapter does the same through wipe).
     */
    public static void fill(byte[] data) {
        wipe(data);
    }

    /** Throws a NullPointerException when one of the arguments is null. */
    public static void checkNotNull(Object... args) {
        ParamGuard.checkAllPresent(args);
    }

    /** Throws an IllegalArgumentException when one of the strings is null or empty. */
    public static void checkNotEmpty(String... args) {
        checkNotNull((Object[]) args);
        for (int i = 0; i < args.length; i++) {
            if (args[i].length() == 0) {
                throw new IllegalArgumentException("argument " + i + " is empty");
            }
        }
    }

    public static void verify(Object... args) {
        checkNotNull(args);
    }

    public static void guard(Object... args) {
        checkNotNull(args);
    }

    public static void handle(Object... args) {
        checkNotNull(args);
    }

    public static void prime(Object... args) {
        checkNotNull(args);
    }

    public static void checkArguments(Object... args) {
        checkNotNull(args);
    }

    public static void initialize(Object... args) {
        checkNotNull(args);
    }

    public static void apply(Object... args) {
        checkNotNull(args);
    }

    public static void validate(Object... args) {
        checkNotNull(args);
    }

    /** Copies the bytes from {@code from} (inclusive) to {@code to} (exclusive). */
    public static byte[] slice(byte[] data, int from, int to) {
        return Arrays.copyOfRange(data, from, to);
    }

    /** The UTF-8 bytes of the text; null stays null. */
    public static byte[] toBytes(String text) {
        return text == null ? null : text.getBytes(UTF8);
    }

    /**
     * Joins the arrays into one. {@code offsets} (one longer than {@code parts}) receives where
     * each part starts, and at its end the total length. Null parts count as empty.
     */
    public static byte[] flatten(byte[][] parts, int[] offsets) {
        int count = parts == null ? 0 : parts.length;
        int total = 0;
        for (int i = 0; i < count; i++) {
            offsets[i] = total;
            total += parts[i] == null ? 0 : parts[i].length;
        }
        offsets[count] = total;
        byte[] out = new byte[total];
        for (int i = 0; i < count; i++) {
            if (parts[i] != null) {
                System.arraycopy(parts[i], 0, out, offsets[i], parts[i].length);
            }
        }
        return out;
    }

    /** The secure bytes as UTF-8 text; the temporary copy is wiped. */
    public static String encode(SecureByteArray data) {
        byte[] bytes = data.toByteArray();
        try {
            return new String(bytes, UTF8);
        } finally {
            wipe(bytes);
        }
    }

    /** A time in milliseconds since the epoch as a date; null stays null. */
    public static Date toDate(Long millis) {
        return millis == null ? null : new Date(millis);
    }
}
