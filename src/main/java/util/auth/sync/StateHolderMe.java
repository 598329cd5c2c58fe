/*
 * Holds six static int fields and a single lock object that is reachable as both LOCK and lock.
 * There are no methods.
 */
package util.auth.sync;

public class StateHolderMe {
    public static int mode = 0;

    public static int count = 0;

    public static final Object LOCK = new Object();

    public static int index = 0;
    public static int key = 0;
    public static int multiplier = 0;
    public static int position = 0;
    public static final Object lock = LOCK;
}
