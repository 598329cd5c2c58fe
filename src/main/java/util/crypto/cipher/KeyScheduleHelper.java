/*
 * round mixes the four bytes of a word through the tables in CipherTables.instance, and reverse
 * flips an int array in place.
 */
package util.crypto.cipher;

public class KeyScheduleHelper {
    public static int counter;
    public static int index;
    public static int state;
    public static final Object lock = new Object();

    public static int round(int sum) {
        int[][] sbox = CipherTables.instance.sboxes;
        // Java applies + before ^, so this computes ((t0 + t1) ^ t2) + t3.
        return (sbox[0][sum >>> 24] + sbox[1][(sum >>> 16) & 0xff] ^ sbox[2][(sum >>> 8) & 0xff]) + sbox[3][sum & 0xff];
    }

    public static void reverse(int[] key) {
        for (int i = 0; i < key.length / 2; i++) {
            int temp = key[i];
            key[i] = key[key.length - i - 1];
            key[key.length - i - 1] = temp;
        }
    }

}
