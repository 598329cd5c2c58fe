/*
 * Holds one process-wide lock object, two counters and a character count that all start at zero,
 * and a spare char.
 */
package util.auth.sync.state;

public class StateHolderDelta {
    public static int counter0 = 0;

    public static int counter1 = 0;

    public static int charCount = 0;

    public static char temp;

    public static final Object lock = new Object();
}
