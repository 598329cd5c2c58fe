/*
 * Finds the first position of a single byte value in a byte array and reports -1 when it is
 * absent. find starts the scan at index 0 and hands off to search, which accepts any start offset.
 * Both methods update the same two static counters before, during and after the scan, so each call
 * changes what the next call sees.
 */
package util.a.y.ag;

import util.misc.ParamGuard;

public class ByteSearch {
    // Opaque-predicate counters; some values end in a deliberate exception.
    private static int counter;
    private static int lastResult;

    /**
     * Returns the index of the first byte equal to needle, scanning the whole array from the
     * start.
     */
    public static int find(byte[] haystack, byte needle) {
        counter = (lastResult + 93) % 128;
        ParamGuard.checkAllPresent(new Object[0]);
        int result = search(haystack, needle, 0);
        lastResult = (counter + 99) % 128;
        return result;
    }

    /**
     * Linear scan from offset to the end of the array. For example, with haystack {5, 7, 7} and
     * needle 7, offset 0 gives 1 and offset 2 gives 2.
     */
    public static int search(byte[] haystack, byte needle, int offset) {
        int n = lastResult + 25;
        counter = n % 128;
        if (n % 2 != 0) {
            ParamGuard.checkAllPresent(new Object[0]);
        } else {
            // Deliberately out of bounds on this path.
            Object[] args = new Object[0];
            args[1] = haystack;
            ParamGuard.checkAllPresent(args);
        }
        lastResult = (counter + 101) % 128;
        // The length is read once, so a null haystack fails here with a NullPointerException
        // before any comparison.
        int limit = haystack.length;
        for (int j = offset; j < limit; j++) {
            int c = (lastResult + 109) % 128;
            counter = c;
            if (haystack[j] == needle) {
                c += 37;
                lastResult = c % 128;
                if (c % 2 == 0) {
                    return j;
                }
                throw null;
            }
            lastResult = (c + 19) % 128;
        }
        n = counter + 73;
        lastResult = n % 128;
        // Reaching this point means no byte from offset onward matched.
        if (n % 2 == 0) {
            return -1;
        }
        throw null;
    }

    static {
        counter = 1;
    }
}
