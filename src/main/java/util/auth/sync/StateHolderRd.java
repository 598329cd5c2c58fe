/*
 * Holds static int fields for index, count, limit, size and offset, two char fields and a lock
 * object.
 */
package util.auth.sync;

public class StateHolderRd {
    public static int index = 0;

    public static char marker;

    public static int count = 0;

    public static int limit = 0;

    public static int size = 0;

    public static int offset = 0;

    public static char symbol;

    public static final Object LOCK = new Object();
}
