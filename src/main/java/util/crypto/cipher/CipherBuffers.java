/*
 * Static shared counter, index and two chars, plus a final lock object.
 */
package util.crypto.cipher;

public class CipherBuffers {
    public static int counter;
    public static int index;
    public static char firstChar;
    public static char secondChar;
    public static final Object lock = new Object();
}
