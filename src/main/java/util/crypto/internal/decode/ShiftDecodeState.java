/*
 * Static index, current value and shift shared process-wide, with one lock.
 */
package util.crypto.internal.decode;

public class ShiftDecodeState {
    public static final Object lock = new Object();

    public static int index = 0;

    public static int current = 0;

    public static int shift = 0;
}
