package util.crypto.keys;

import android.view.ViewConfiguration;

import util.crypto.internal.decode.ShiftDecodeState;

/**
 * Pairs the KeyBase flag with a required KeySource. The constructor rejects a null source with a
 * NullPointerException whose message comes from decodeString. decodeString shifts, rotates and
 * optionally reverses a character array under the shared ShiftDecodeState lock.
 */
public class KeyHolder
    extends KeyBase
{
    /**
     * Subtracted from every char after offset is added, so each char moves by offset - delta; for
     * example, an offset of 200 raises each char by 28.
     */
    private static int delta = 172;
    private final KeySource keySource;

    public KeyHolder(
        boolean      enabled,
        KeySource    keySource )
    {
        super( enabled );

        // The null check runs after super, so a failed construction still runs the KeyBase
        // constructor first.
        if( keySource == null ) {
            throw new NullPointerException(
                decodeString(true, "", (android.os.Process.myPid() >> 0x16) + 0x17, 0x1b - (ViewConfiguration.getKeyRepeatTimeout() >> 0x10), (ViewConfiguration.getScrollBarFadeDuration() >> 0x10) + 0x109).intern()
            );
        }

        this.keySource = keySource;
    }

    /**
     * encoded must hold at least length chars, and rotation must not exceed length. The rotation
     * is a left rotation by rotation places, and the optional reversal is applied after it. For
     * example, with length 5 and rotation 2, "abcde" becomes "cdeab", and reversal then gives
     * "baedc".
     */
    private static String decodeString(boolean reverse, String encoded, int rotation, int length, int offset) {
        char[] charArray = encoded == null ? null : encoded.toCharArray();

        synchronized (ShiftDecodeState.lock) {
            char[] result = new char[length];

            // The loop index is a shared static in ShiftDecodeState, so it is reset here and used
            // only while holding its lock.
            ShiftDecodeState.index = 0;
            while (ShiftDecodeState.index < length) {
                ShiftDecodeState.current = charArray[ShiftDecodeState.index];
                int index = ShiftDecodeState.index;
                result[index] = (char) (ShiftDecodeState.current + offset);
                result[index] = (char) (result[ShiftDecodeState.index] - delta);
                ShiftDecodeState.index++;
            }

            if (rotation > 0) {
                ShiftDecodeState.shift = rotation;
                char[] temp = new char[length];
                System.arraycopy(result, 0, temp, 0, length);

                // Chars before the shift point go to the end and the rest move to the front, using
                // the unrotated copy in temp as the source.
                System.arraycopy(temp, 0, result, length - ShiftDecodeState.shift, ShiftDecodeState.shift);
                System.arraycopy(temp, ShiftDecodeState.shift, result, 0, length - ShiftDecodeState.shift);
            }

            if (reverse) {
                char[] temp = new char[length];
                ShiftDecodeState.index = 0;
                while (ShiftDecodeState.index < length) {
                    temp[ShiftDecodeState.index] = result[length - ShiftDecodeState.index - 1];
                    ShiftDecodeState.index++;
                }
                result = temp;
            }

            return new String(result);
        }
    }
}
