package util.core.auth.guard;

import util.auth.crypto.ArrayWiper;

/**
 * Checks and packs the input of the secure session's calls.
 */
public final class InputGuard {

    private InputGuard() {
    }

    /** The SDK's argument check (see ArrayWiper.verify). */
    public static void checkState(Object... args) {
        ArrayWiper.verify(args);
    }

    /** Throws a NullPointerException when the array or one of its strings is null. */
    public static void validate(String[] strings) {
        ArrayWiper.checkNotNull((Object[]) strings);
    }

    /**
     * Returns the bytes of the strings one after the other, and writes the length of each into
     * lengths.
     */
    public static byte[] encode(String[] strings, int[] lengths) {
        int total = 0;
        for (int i = 0; i < strings.length; i++) {
            lengths[i] = strings[i].getBytes().length;
            total += lengths[i];
        }
        byte[] out = new byte[total];
        int offset = 0;
        for (int i = 0; i < strings.length; i++) {
            byte[] bytes = strings[i].getBytes();
            System.arraycopy(bytes, 0, out, offset, bytes.length);
            offset += bytes.length;
        }
        return out;
    }
}
