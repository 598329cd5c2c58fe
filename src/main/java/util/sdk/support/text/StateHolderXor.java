/*
 * Process-wide mutable static index and key, with one shared final lock object.
 */
package util.sdk.support.text;

public class StateHolderXor {
    public static final Object LOCK = new Object();

    public static int index = 0;

    public static int key = 0;
}
