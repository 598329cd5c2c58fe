/*
 * Static shared counter, index and length, plus a final lock object.
 */
package util.crypto.cipher;

public class CipherCursor {
    public static int counter;
    public static int index;
    public static int length;
    public static final Object lock = new Object();
}
