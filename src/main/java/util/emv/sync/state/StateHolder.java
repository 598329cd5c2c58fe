/*
 * A process-wide mutable position, starting at zero, and a shared lock object.
 */
package util.emv.sync.state;

public class StateHolder {
    public static int position = 0;

    public static final Object lock = new Object();
}
