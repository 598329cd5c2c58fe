/*
 * Static shared counter, two chars, index, state, mode and flags, plus a final lock object.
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
    public static final Object lock = new Object();
}
