/*
 * Holds two static counters, both starting at zero, and one shared lock object.
 */
package util.sdk.codec.state;

public class DecodeState {
    public static int current = 0;

    public static final Object lock = new Object();

    public static int position = 0;
}
