/*
 * Performs the Feistel rounds of BlockCipher.crypt on halves passed as ints, with caller-chosen
 * round count, S-boxes and output array, and whitens with the last two key words. Given 16 rounds,
 * an 18-word key and the same S-boxes, out ends equal to the array crypt returns.
 */
package util.cipher;

public class XteaCipher {

    public static void process(int p0, int p1, boolean reversed, int itr, int[] key, int[][] sbox, int[] out) {
        if (!reversed)
            reverse(key);

        int temp;
        for (int i = 0; i < itr; i++) {
            temp = p0 ^ key[i];
            p0 = p1 ^ feistel(temp, sbox);
            p1 = temp;
        }

        temp = p0 ^ key[key.length - 2];
        p1 ^= key[key.length - 1];
        p0 = temp;

        // restore the caller's key order
        if (!reversed)
            reverse(key);

        out[0] = p1;
        out[1] = p0;
    }

    private static int feistel(int h, int[][] sbox) {
        return (sbox[0][h >>> 24] + sbox[1][h >>> 16 & 0xFF] ^ sbox[2][h >>> 8 & 0xFF]) + sbox[3][h & 0xFF];
    }

    private static void reverse(int[] key) {
        int temp;
        for (int i = 0; i < key.length / 2; i++) {
            temp = key[i];
            key[i] = key[key.length - i - 1];
            key[key.length - i - 1] = temp;
        }
    }
}
