package util.core.internal.cipher;

import util.auth6.Blowfish;

public class IntCipherState {
    public static int position = 0;

    public static int left = 0;

    public static int right = 0;

    public static final Object lock = new Object();

    /** Reverses the subkeys (between the passes of the decoder). */
    public static void mixKey(int[] key) {
        Blowfish.reverse(key);
    }

    /** The round function over the S-boxes (Blowfish F). */
    public static int round(int x) {
        return Blowfish.f(x);
    }
}
