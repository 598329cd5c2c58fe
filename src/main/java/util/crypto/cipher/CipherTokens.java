/*
 * Static shared counter and index, plus a final lock object.
 */
package util.crypto.cipher;

public class CipherTokens {
    public static int counter;
    public static int index;
    public static final Object lock = new Object();
}
