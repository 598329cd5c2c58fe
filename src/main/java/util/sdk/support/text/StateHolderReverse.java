/*
 * Process-wide mutable static index and length, with one shared final lock object.
 */
package util.sdk.support.text;

public class StateHolderReverse {
    public static int index = 0;

    public static int length = 0;

    public static final Object lock = new Object();
}
