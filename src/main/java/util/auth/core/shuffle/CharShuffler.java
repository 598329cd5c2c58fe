/*
 * Reorders a char array by a bit mask. Up to four characters whose mask bit equals the count
 * argument fill the front slots, and the rest fill from slot 4 on. Once that tail is full, further
 * characters go to the front cursor.
 */
package util.auth.core.shuffle;

public final class CharShuffler {
    public static int offset = 0;
    public static int count = 0;

    public static final Object LOCK = new Object();

    public static char[] shuffle(long bitmask, char[] arr, int count) {
        int len = arr.length;
        char[] out = new char[len];
        int alivePtr = 0;
        int deadPtr = 4; // skip the first four “ALIVE” positions

        for (int i = 0; i < arr.length; i++) {
            boolean isAlive = ((bitmask >>> i) & 1L) == count;
            if (isAlive && alivePtr < 4) {
                out[alivePtr++] = arr[i];
            } else if (deadPtr < len) {
                out[deadPtr++] = arr[i];
            } else {
                // overflow case
                out[alivePtr++] = arr[i];
            }
        }

        return out;
    }

}
