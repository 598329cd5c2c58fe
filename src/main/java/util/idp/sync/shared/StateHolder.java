/*
 * Static mutable counters and a lock object, shared by whatever code uses this class.
 */
package util.idp.sync.shared;

public class StateHolder {
    public static int count = 0;

    public static int current = 0;

    public static int index = 0;

    public static final Object lock = new Object();

    public static int previous = 0;
}
