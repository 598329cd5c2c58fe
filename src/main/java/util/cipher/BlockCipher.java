/*
 * Runs one 64-bit block, held as four 16-bit chars, through a 16-round Feistel network whose round
 * function mix adds and XORs four S-box lookups; the block is overwritten in place and its two
 * halves are also returned.
 */
package util.cipher;

import util.crypto.cipher.CipherTables;

public class BlockCipher {

    public static int[] crypt(char[] block, int[] key, boolean isMixedKey) {
        int p0 = (block[0] << 16) + block[1];
        int p1 = (block[2] << 16) + block[3];

        final int itr = 0x10;

        // Without isMixedKey the key array is reversed for the rounds and reversed back afterward,
        // so subkeys run from its end and the caller sees it unchanged.
        if (!isMixedKey)
            reverse(key);

        int temp;
        for (int i = 0; i < itr; i++) {
            temp = p0 ^ key[i];
            p0 = p1 ^ mix(temp);
            p1 = temp;
        }

        // Undoes the last round's swap and whitens with key words 16 and 17, so the key needs at
        // least 18 words.
        temp = p0 ^ key[itr];
        p0 = p1 ^ key[itr + 1];
        p1 = temp;

        int[] result = {p0, p1};

        block[0] = (char) (p0 >>> 16);
        block[1] = (char) p0;
        block[2] = (char) (p1 >>> 16);
        block[3] = (char) p1;

        if (!isMixedKey)
            reverse(key);

        return result;
    }

    public static void reverse(int[] key) {
        int temp;
        for (int i = 0; i < key.length / 2; i++) {
            temp = key[i];
            key[i] = key[key.length - i - 1];
            key[key.length - i - 1] = temp;
        }
    }

    // Feistel round function over four S-boxes
    public static int mix(int h) {
        int[][] sbox = CipherTables.instance.sboxes;
        return (sbox[0][h >>> 24] + sbox[1][h >>> 16 & 0xFF] ^ sbox[2][h >>> 8 & 0xFF]) + sbox[3][h & 0xFF];
    }
}
