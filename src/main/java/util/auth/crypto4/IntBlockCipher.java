/*
 * Runs a Feistel network like FeistelBlockCipher's on two ints, with the round count and S-boxes
 * supplied by the caller and the result written into out.
 */
package util.auth.crypto4;

public class IntBlockCipher {


    /**
     * Rounds use key[0] to key[rounds-1] and the last two entries whiten the output; decryption
     * reverses the whole array in place, restoring it before out is written.
     */
    public static void process(int v0, int v1, boolean encrypt, int rounds, int[] key, int[][] S, int[] out) {
        int t;
        // Reverse the subkeys if we're decrypting
        if (!encrypt)
            reverse(key);


        for (int i = 0; i < rounds; i++) {
            t = v0 ^ key[i];
            v0 = v1 ^ roundFunction(t, S);
            v1 = t;
        }

        // swap
        t = v1;
        v1 = v0;
        v0 = t;


        // combine with the last two subkeys
        v1 ^= key[key.length - 2];
        v0 ^= key[key.length - 1];


        // Reverse the subkeys if we're decrypting
        if (!encrypt)
            reverse(key);

        out[0] = v0;
        out[1] = v1;
    }

    private static void reverse(int[] key) {
        for (int i = 0; i < key.length / 2; i++) {
            int a = key[i];
            key[i] = key[key.length - 1 - i];
            key[key.length - 1 - i] = a;
        }
    }

    private static int roundFunction(int r, int[][] S) {

        int key = S[0][r >>> 24] + S[1][(r >>> 16) & 0xff];
        key ^= S[2][(r >>> 8) & 0xff];
        key += S[3][r & 0xff];
        return key;
    }

}
