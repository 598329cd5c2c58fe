/*
 * Runs a Feistel-style network over two 32-bit halves, using a round-key schedule and four S-box
 * tables, and writes the swapped result into the caller's two-element out array.
 */
package util.auth.sync;

public class BlockCipher {
    /**
     * Runs {@code rounds} Feistel rounds on the halves {@code l} and {@code r};
     * for decryption the schedule is reversed before and restored after.
     */
    public static void process(int l,
                               int r,
                               boolean enc,
                               int       rounds,
                               int[]     schedule,
                               int[][]   S,
                               int[]     out)
    {
        // Decryption reverses the caller's schedule in place, so the same loop walks the keys
        // backwards; the second reversal restores the original order.
        if (!enc) {
            reverseArray(schedule);
        }
        for (int i = 0; i < rounds; i++) {
            int mix = l ^ schedule[i];
            l = r ^ sboxMix(mix, S);
            r = mix;
        }
        // The last two schedule words whiten the output, so the schedule needs at least rounds + 2
        // entries, for example 18 for 16 rounds.
        int resultL = l ^ schedule[schedule.length - 2];
        int resultR = r ^ schedule[schedule.length - 1];
        if (!enc) {
            reverseArray(schedule);
        }
        out[0] = resultR;
        out[1] = resultL;
    }

    /**
     * Splits x into four bytes, high byte first, and combines them as ((s0 + s1) ^ s2) + s3,
     * because + binds tighter than ^. Int addition wraps.
     */
    private static int sboxMix(int x, int[][] s) {
        return (s[0][x >>> 24]
                + s[1][(x >>> 16) & 0xFF]
                ^ s[2][(x >>> 8)  & 0xFF])
                + s[3][x & 0xFF];
    }

    private static void reverseArray(int[] a) {
        for (int i = 0, n = a.length / 2; i < n; i++) {
            int tmp = a[i];
            a[i] = a[a.length - i - 1];
            a[a.length - i - 1] = tmp;
        }
    }
}
