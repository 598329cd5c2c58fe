/*
 * A process-wide position held in static state, with a lock object to synchronize on.
 */
package util.core.internal.cipher;

public class CharCipherState {
    public static int position = 0;

    public static final Object lock = new Object();
}
