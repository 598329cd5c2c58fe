/*
 * A static index shared by every caller, paired with a lock object.
 */
package util.crypto.internal.decode;

public class BlockDecodeState {
    public static final Object lock = new Object();

    public static int index = 0;
}
