/*
 * Holds shared, mutable static counters, positions and character slots, plus one final lock object
 * that callers can synchronize on.
 */
package util.crypto.cipher;

public class CipherBuffers {
    public static int counter;
    public static int index;
    public static char firstChar;
    public static char secondChar;
    public static char current;
    public static char previous;
    public static int position;
    public static int produced;
    public static final Object lock = new Object();
}
