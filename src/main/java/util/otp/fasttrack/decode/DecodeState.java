/*
 * Holds three static counters, all starting at zero, and one shared lock object.
 */
package util.otp.fasttrack.decode;

public class DecodeState {
    public static int current = 0;

    public static int index = 0;

    public static final Object lock = new Object();

    public static int rotation = 0;
}
