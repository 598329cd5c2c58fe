/*
 * Holds static index, mode and two char fields beside a lock object, with no methods.
 */
package util.auth.core.shuffle;

public final class StateHolderLma {
    public static int index = 0;

    public static int mode = 0;

    public static char marker;
    public static char separator;

    public static final Object LOCK = new Object();

}
