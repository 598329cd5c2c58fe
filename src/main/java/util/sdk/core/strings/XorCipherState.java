/*
 * One static position counter starting at zero, paired with a shared lock object.
 */
package util.sdk.core.strings;

public class XorCipherState {
    public static final Object lock = new Object();

    public static int position = 0;
}
