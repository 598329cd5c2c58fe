/*
 * Holds static counter and index fields and one lock object exposed as LOCK and lock.
 */
package util.auth.sync;

public class StateHolderB {
    public static int counter = 0;

    public static final Object LOCK = new Object();

    public static int index = 0;
    public static final Object lock = LOCK;
}
