/*
 * Holds static offset, index and valueOf ints; values and lock both refer to the single LOCK
 * object.
 */
package util.auth.sync;

public class StateHolderRe {
    public static int offset = 0;

    public static final Object LOCK = new Object();

    public static int index = 0;
    public static int valueOf = 0;
    public static final Object values = LOCK;
    public static final Object lock = LOCK;
}
