/*
 * Static shared counter, index and state, plus a final lock object.
 */
package util.crypto.cipher;

public class CipherState {
    public static int counter;
    public static int index;
    public static int state;
    public static final Object lock = new Object();
}
