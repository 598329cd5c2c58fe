/*
 * Applies 16 subtractive TEA-style rounds to a two-char block in place, each result wrapping to 16
 * bits when stored as a char.
 */
package util.cipher;

public class CharTeaCipher {

    // TEA-style decryption on two 16-bit halves with a 16-bit key schedule
    public static void decipher(final char[] v, final char k0, final char k1, final char k2, final char k3) {
        char y = v[1], z;

        final char delta = 0x9E37;

        // sum starts at 16 times delta, 0xE370 once wrapped, and drops by delta per round to reach
        // 0 after the last.
        char sum = (char) (delta * 0x10);
        char a = k0, b = k1, c = k2, d = k3;

        final int itr = 0x10;
        for (int n = 0; n < itr; n++) {
            z = v[0];
            y -= (z + sum) ^ ((z << 4) + c) ^ ((z >>> 5) + d);
            v[1] = y;

            z -= (y + sum) ^ ((y << 4) + a) ^ ((y >>> 5) + b);
            v[0] = z;

            sum -= delta;
        }
    }
}
