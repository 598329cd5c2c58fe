/*
 * A single static shared counter plus a final lock object.
 */
package util.crypto.cipher;

public class CipherCounters {
    public static int counter;
    public static final Object lock = new Object();
}
