/*
 * A process-wide index kept in static state, with a lock to guard it.
 */
package util.crypto.internal.decode;

public class IndexedXorState {
    public static final Object lock = new Object();

    public static int index = 0;
}
