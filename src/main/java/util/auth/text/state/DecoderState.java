/*
 * Holds one process-wide lock object and a mutable static position that starts at zero.
 */
package util.auth.text.state;

public class DecoderState {
    public static final Object LOCK = new Object();

    public static int pos = 0;
}
