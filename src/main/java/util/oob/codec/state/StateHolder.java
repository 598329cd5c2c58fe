/*
 * Holds two static counters, both starting at zero, and one shared lock object.
 */
package util.oob.codec.state;

public class StateHolder {
    public static int index = 0;

    public static final Object lock = new Object();

    public static int multiplier = 0;
}
