package util.auth.sync;

/**
 * Key schedule for the stream cipher.
 */
public class KeySchedule {

    /**
     * Expands a 64-bit seed into a four-element schedule.
     *
     * @param hi  upper 32 bits of the seed
     * @param lo  lower 32 bits of the seed
     * @return    four-word key schedule
     */
    public static long[] expandKey(int hi, int lo) {
        long[] w = new long[4];
        w[0] = ((hi & 0xFFFFFFFFL) << 32) | (lo & 0xFFFFFFFFL);
        for (int i = 1; i < w.length; i++) {
            w[i] = nextWord(w[i - 1], i);
        }
        return w;
    }

    private static long nextWord(long prev, int round) {
        return step(prev, 1812433253L, 30, round);
    }

    /**
     * One key-schedule mixing step.
     *
     * @param keys  primary key schedule
     * @param mac   secondary schedule
     * @param round current round index
     */
    public static void mix(long[] keys, long[] mac, int round) {
        long a = keys[round % 4] * 2147483085L + mac[(round + 2) % 4];
        int  j = (round + 3) % 4;
        mac[j]  = keys[j] * 2147483085L + mac[(round + 2) % 4];
        keys[j] = a % 0x7FFFFFFF;
        mac[j]  = mac[j] / 0x7FFFFFFF;
    }

    private static long step(long x, long mul, int shift, int add) {
        return mul * (x ^ (x >> shift)) + add;
    }
}
