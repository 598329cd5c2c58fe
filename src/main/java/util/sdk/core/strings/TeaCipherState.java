/*
 * Holds one static position counter, starting at zero, and a shared lock object.
 */
package util.sdk.core.strings;

public class TeaCipherState {
    public static final Object lock = new Object();

    public static int position = 0;
}
