/*
 * Holds two static counters stepped modulo 128. check advances only my_flag1 and returns false,
 * and toggle advances both and returns a parity test.
 */
package util.auth.idp;

// The counters are advanced with obfuscated arithmetic; some results are deliberately unused.
public class StateFlagHolder {
    private static int my_flag1;
    private static int my_flag = 1;

    public StateFlagHolder() {
    }

    public boolean check() {
        int current = my_flag;
        int sum = (current & 0x18) + (current | 0x18);
        // Equals sum - 1, so my_flag1 becomes (my_flag + 23) % 128; from the initial 1 it becomes
        // 24.
        int next = ((sum | 0xffffffff) << 1) - ~sum;
        my_flag1 = next % 128;
        int parity = next % 2;
        return false;
    }

    public boolean toggle() {
        int current = my_flag1;
        int common = current & 0x69;
        int merged = -(-(current ^ 0x69 | common));
        int sum = (common & merged) + (merged | common);
        int reduced = sum % 128;
        my_flag = reduced;
        boolean even = (sum % 2 == 0 ? 68 : 81) == 68;
        int low = reduced & 5;
        int combined = -(-(reduced | 5));
        int next = (low & combined) + (combined | low);
        my_flag1 = next % 128;
        int parity = next % 2;
        // True when my_flag1 + 105 is even. For example, a my_flag1 of 0 returns false, sets
        // my_flag to 105, then my_flag1 to 110.
        return even;
    }
}
