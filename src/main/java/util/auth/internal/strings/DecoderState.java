/*
 * A process-wide static index, starting at zero, beside a final lock object.
 */
package util.auth.internal.strings;

public class DecoderState {
    public static final Object LOCK = new Object();

    public static int index = 0;
}
