/*
 * Holds static counter and mode fields beside a lock object, with no methods.
 */
package util.auth.sync;

public class StateHolderMd {
    public static int counter = 0;

    public static int mode = 0;

    public static final Object LOCK = new Object();
}
