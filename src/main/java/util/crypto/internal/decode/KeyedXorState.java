/*
 * A static index and key shared across the process, guarded by a lock.
 */
package util.crypto.internal.decode;

public class KeyedXorState {
    public static final Object lock = new Object();

    public static int index = 0;

    public static int key = 0;
}
