/*
 * Static integers shared by every caller in the process, with one lock object to serialize access.
 */
package util.core.internal.shared;

public class DecoderState {
    public static final Object LOCK = new Object();

    public static int counter = 0;

    public static int current = 0;

    public static int position = 0;

    public static int previous = 0;
}
