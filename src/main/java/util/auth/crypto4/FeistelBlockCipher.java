/*
 * Encrypts or decrypts a 64-bit block held as four chars with a sixteen-round Feistel network.
 * process packs the chars into two ints, runs the rounds, whitens with key[16] and key[17], writes
 * the result back into block and also returns it.
 */
package util.auth.crypto4;

import util.crypto.cipher.CipherTables;

public class FeistelBlockCipher {

    /**
     * key needs at least 18 entries; decryption reverses it in place and reverses it back before
     * returning.
     */
    public static int[] process(char[] block, int[] key, boolean encrypt) {
        int l = (block[0] << 16) + block[1];
        int r = (block[2] << 16) + block[3];

        // Reverse the subkeys if we're decrypting
        if (!encrypt)
            reverse(key);

        for (int i = 0; i < 16; i++) {
            int t = l ^ key[i];
            l = r ^ roundFunction(t);
            r = t;
        }

        // swap
        int t = l;
        l = r;
        r = t;

        // combine with the last two subkeys
        l ^= key[17];
        r ^= key[16];

        int[] ret = new int[]{l, r};

        block[0] = (char) (l >>> 16);
        block[1] = (char) l;
        block[2] = (char) (r >>> 16);
        block[3] = (char) r;

        // Reverse the subkeys if we're decrypting
        if (!encrypt)
            reverse(key);

        return ret;
    }

    public static int roundFunction(int r) {
        int[][] S = CipherTables.instance.sboxes;
        // r >>> 24 is already within 0..255, so only the lower bytes are masked.
        int key = S[0][r >>> 24] + S[1][(r >>> 16) & 0xff];
        key ^= S[2][(r >>> 8) & 0xff];
        key += S[3][r & 0xff];
        return key;
    }


    public static void reverse(int[] key) {
        for (int i = 0; i < key.length / 2; i++) {
            int a = key[i];
            key[i] = key[key.length - 1 - i];
            key[key.length - 1 - i] = a;
        }
    }
}
