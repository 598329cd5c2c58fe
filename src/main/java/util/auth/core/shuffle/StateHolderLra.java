/*
 * Holds static mode and count fields beside a lock object, with no logic.
 */
package util.auth.core.shuffle;

public final class StateHolderLra {
    public static int mode = 0;
    public static int count = 0;

    public static final Object LOCK = new Object();

}
