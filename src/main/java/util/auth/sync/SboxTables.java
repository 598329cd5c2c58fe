/*
 * Holds static int fields and one lock object under three names. It adds an in-place array
 * reversal and an S-box mixing function that reads its four tables from CipherTables.instance.
 */
package util.auth.sync;

import util.crypto.cipher.CipherTables;

public class SboxTables {
    public static int cachedIndex = 0;

    public static int cachedSize = 0;

    public static int cachedCount = 0;

    public static final Object LOCK = new Object();

    public static final Object lock = LOCK;

    public static final Object table = LOCK;

    public static int left;

    public static int right;

    public static int index;

    public static int counter;

    public static int position;

    public static int blockIndex;

    /** Reverses the array in place. */
    public static void reverse(int[] arr) {
        for (int i = 0, n = arr.length / 2; i < n; i++) {
            int tmp = arr[i];
            arr[i] = arr[arr.length - i - 1];
            arr[arr.length - i - 1] = tmp;
        }
    }

    /** Core S-box mixing function. */
    public static int sboxLookup(int x) {
        // Each index is a single byte, 0 to 255, so every table needs 256 entries. The result is
        // ((t0 + t1) ^ t2) + t3, the same as BlockCipher's mix.
        int[][] sb = CipherTables.instance.sboxes;
        return (sb[0][x >>> 24]
                + sb[1][(x >>> 16) & 0xFF]
                ^ sb[2][(x >>> 8)  & 0xFF])
                + sb[3][x & 0xFF];
    }
}
