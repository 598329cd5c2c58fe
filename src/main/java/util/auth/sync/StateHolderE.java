/*
 * Holds static int counters and four char fields, together with one lock object published as both
 * LOCK and lock. It has no methods.
 */
package util.auth.sync;

public class StateHolderE {
    public static int index = 0;
    public static char marker;
    public static int offset = 0;
    public static char symbol;

    public static final Object LOCK = new Object();

    public static int count = 0;
    public static char current;
    public static int position = 0;
    public static char previous;
    public static final Object lock = LOCK;
}
