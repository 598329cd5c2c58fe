/*
 * Holds one process-wide lock object and a mutable static cursor that starts at zero.
 */
package util.auth.sync.state;

public class StateHolder {
    public static final Object lock = new Object();

    public static int cursor = 0;
}
