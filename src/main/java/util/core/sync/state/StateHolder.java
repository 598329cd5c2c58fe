/*
 * A static multiplier and position shared across the process, with a lock.
 */
package util.core.sync.state;

public class StateHolder {
    public static final Object lock = new Object();

    public static int multiplier = 0;

    public static int position = 0;
}
