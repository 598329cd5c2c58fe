/*
 * A static shared counter and char flag plus a final lock object.
 */
package util.crypto.cipher;

public class CipherFlags {
    public static int counter;
    public static char flag;
    public static final Object lock = new Object();
}
