/*
 * Transforms one 64-bit block held as two ints. Each round XORs a subkey into the left half, mixes
 * the left half through four byte-indexed tables into the right half, and swaps the halves.
 */
package util.crypto.cipher;

public class XteaCipher {
    private static int round(int sum, int[][] sbox) {
        return (sbox[0][sum >>> 24] + sbox[1][(sum >>> 16) & 0xff] ^ sbox[2][(sum >>> 8) & 0xff]) + sbox[3][sum & 0xff];
    }

    private static void reverse(int[] key) {
        for (int i = 0; i < key.length / 2; i++) {
            int temp = key[i];
            key[i] = key[key.length - i - 1];
            key[key.length - i - 1] = temp;
        }
    }

    // Feistel rounds over two 32-bit halves; decryption uses the subkeys in reverse order.
    public static void crypt(int x0, int x1, boolean encrypt, int rounds, int[] key, int[][] sbox, int[] cipherOut) {
        int temp;
        // Decryption reverses key in place and restores it before returning. It inverts encryption
        // when key.length equals rounds + 2, for example 18 keys with 16 rounds.
        if (!encrypt) reverse(key);
        for (int l = 0; l < rounds; l++) {
            x0 ^= key[l];
            x1 ^= round(x0, sbox);
            temp = x0;
            x0 = x1;
            x1 = temp;
        }
        x0 ^= key[key.length - 2];
        x1 ^= key[key.length - 1];
        if (!encrypt) reverse(key);

        // Writing the halves swapped undoes the swap done by the last round.
        cipherOut[0] = x1;
        cipherOut[1] = x0;

    }
}
