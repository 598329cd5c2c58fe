/*
 * Holds static index, last and position ints, two char fields, and one lock object named both LOCK
 * and lock.
 */
package util.auth.sync;

public class StateHolderRc {
    public static int index = 0;

    public static char marker;

    public static final Object LOCK = new Object();

    public static char current;
    public static int last = 0;
    public static int position = 0;
    public static final Object lock = LOCK;
}
