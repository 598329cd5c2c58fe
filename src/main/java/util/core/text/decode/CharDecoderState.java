/*
 * A process-wide static index with its own lock object for synchronization.
 */
package util.core.text.decode;

public class CharDecoderState {
    public static final Object STATE_LOCK = new Object();

    public static int index = 0;
}
