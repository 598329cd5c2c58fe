/*
 * Holds one process-wide lock object and a mutable static index that starts at zero.
 */
package util.auth.sync.lock;

public class StateHolder {
    public static int index = 0;

    public static final Object lock = new Object();
}
