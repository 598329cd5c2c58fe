/*
 * Builds an AuthException with code 8 whose pattern comes from unpack; the pattern is filled with
 * the node's code and a message, and the node is kept. unpack rebuilds a string in which each char
 * is the previous char plus a stored delta. The deltas are read backwards from byteData, or from
 * shortData when byteData is null. This runs under the StateHolderDelta lock, since the cursors
 * are shared static fields.
 */
package util.labels;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.Locale;

import util.auth3.AuthNode;
import util.auth.status.AuthException;
import util.auth.sync.state.StateHolderDelta;

public class PackedMessage extends AuthException {

    private  static int offset =  43;

    private static byte[] byteData = new byte[]{};
    private static short [] shortData;

    private final AuthNode node;
    private static int key = 1380598545;
    private static int vector = 168768825;

    public PackedMessage(AuthNode psw, String msg) {
        super(8, String.format(Locale.getDefault(),
                unpack(-1380598472 - Color.alpha(0), (ViewConfiguration.getEdgeSlop() >> 16) - 168768825, (byte)(KeyEvent.getDeadChar(0, 0)),
                        (short) (-1 - TextUtils.indexOf("", '0', 0, 0)),
                        -44 - Color.alpha(0)).intern(), Byte.valueOf(psw.getCode()), msg));
        this.node = psw;
    }

    // Decodes a string stored as deltas read backwards from byteData or shortData.
    private static String unpack(int _k, int _v, byte _s1, short _s2, int _offs) {
        synchronized (StateHolderDelta.lock) {

            final StringBuilder sb = new StringBuilder();
            // With _offs of -44, as the constructor passes, length becomes -1, so the real length
            // is read from the data at index vector + _v.
            int length = _offs + offset;
            final boolean flag = length == -1;

            // The length is stored in the data itself.
            if (flag) {
                if (byteData != null) {
                    length = (byte) (byteData[vector + _v] + offset);
                } else {
                    length = (short) (shortData[vector + _v] + offset);
                }
            }
            if (length > 0) {
                // The cursor starts at the last delta and walks down. When the length came from
                // the data, one is added, so the stored length entry itself is never read as a
                // delta.
                StateHolderDelta.counter1 = _v + length - 2 + vector + (flag ? 1 : 0);
                // The first char comes straight from _k plus key; every later char is the previous
                // char plus an adjusted delta.
                sb.append(StateHolderDelta.temp = (char) (_k + key));
                StateHolderDelta.counter0 = StateHolderDelta.temp;
                StateHolderDelta.charCount = 1;
                while (StateHolderDelta.charCount < length) {
                    if (byteData != null) {
                        byte value = byteData[StateHolderDelta.counter1--];
                        // Each delta is shifted by _s2 and XORed with _s1 before it is added.
                        StateHolderDelta.temp = (char) (StateHolderDelta.counter0 + ((byte) (value + _s2) ^ _s1));
                    } else {
                        short value = shortData[StateHolderDelta.counter1--];
                        StateHolderDelta.temp = (char) (StateHolderDelta.counter0 + ((short) (value + _s2) ^ _s1));
                    }
                    sb.append(StateHolderDelta.temp);
                    StateHolderDelta.counter0 = StateHolderDelta.temp;
                    StateHolderDelta.charCount++;
                }

            }
            return sb.toString();
        }
    }
}
