/*
 * Holds shared static counters, state, mode and flag values, and row and column slots for two
 * characters, plus a final lock.
 */
package util.crypto.cipher;

public class CipherOptions {
    public static int counter;
    public static char firstChar;
    public static char secondChar;
    public static int index;
    public static int state;
    public static int mode;
    public static int flags;
    public static char first;
    public static char second;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;
    /**
     * Final, so the monitor object never changes.
     */
    public static final Object lock = new Object();
}
