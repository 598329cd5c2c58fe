/*
 * Holds one process-wide lock object and a mutable static position that starts at zero.
 */
package util.auth.sync.state;

public class DecodeLock {
    public static final Object lock = new Object();

    public static int position = 0;
}
