/*
 * Holds seven static int fields (index, offset, count, current, position, rotation, shift) and one
 * lock object named both LOCK and lock, with no methods.
 */
package util.auth.sync;

public class StateHolderC {
    public static int index = 0;

    public static int offset = 0;

    public static int count = 0;

    public static final Object LOCK = new Object();

    public static int current = 0;
    public static int position = 0;
    public static int rotation = 0;
    public static int shift = 0;
    public static final Object lock = LOCK;
}
