/*
 * Static integers shared by every caller in the process, two values with a row and column for
 * each, behind one lock object.
 */
package util.crypto.text.codec;

public class DecoderState {
    public static final Object lock = new Object();

    public static int index = 0;

    public static int first = 0;

    public static int second = 0;

    public static int firstRow = 0;

    public static int firstColumn = 0;

    public static int secondRow = 0;

    public static int secondColumn = 0;
}
