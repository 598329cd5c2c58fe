/*
 * Holds a shared static counter beside a lock object, with no logic.
 */
package util.auth.core.shuffle;

public final class StateHolderLb {
    public static int counter = 0;

    public static final Object LOCK = new Object();

}
