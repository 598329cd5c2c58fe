/*
 * check() always returns false: step() returns false on either branch, and r below is counter +
 * 101, which is odd while counter stays 0.
 */
package util.crypto.state;

public final class StateCheck {
    private static int state = 1;
    private static int counter = 0;
    private static boolean step() {
        int a = counter;
        int x = a ^ 77;
        x += ((a & 77) << 1);
        state = x % 128;
        if (x % 2 == 0) return false;
        return false;
    }
 public static boolean check() {
        int w = counter;
        int q = ((w | 74) << 1) - (w ^ 74) - 1;;
        state = q % 128;

        boolean z = step();
        int t = counter;
        // ~-y equals y - 1, so r reduces to t + 101.
        int r = ((t | 101) << 1) - ~-((~t & 101) | (t & ~101)) - 1;;
        state = r % 128;
        if (r % 2 != 0) return z;
        throw null;
    }
}
