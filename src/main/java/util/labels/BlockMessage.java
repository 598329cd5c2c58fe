/*
 * Builds an AuthException with code 10 whose message is a format pattern produced by transform and
 * filled with the error code and message. transform runs a block routine over an int array while
 * holding the SboxTables lock. The lock is needed because the routine's loop counter and left and
 * right halves are shared static fields of SboxTables.
 */
package util.labels;

import android.graphics.Color;

import java.util.Locale;

import util.auth.status.AuthException;
import util.auth.sync.SboxTables;

public class BlockMessage extends AuthException {

    /**
     * Round key schedule: each block uses sixteen entries, one per round, plus two final keys at
     * indexes 16 and 17.
     */
    private static int [] subkeys = {};

    public BlockMessage(int errorCode, String errorMessage) {
        // Color.argb(0, 0, 0, 0) is zero, so the length passed is 58.
        super(10, String.format(Locale.getDefault(), transform(new int[]{},
                58 + Color.argb(0, 0, 0, 0)).intern(), errorCode, errorMessage));
    }

    // Decrypts the buffer two ints at a time with a 16-round Feistel network.
    private static String transform(int[] buffer, int length) {
        synchronized (SboxTables.lock) {

            final char[] decodeBlock = new char[4];
            final char[] outBuffer = new char[buffer.length << 1];
            // The schedule is cloned so that reversing it never touches the static array.
            final int[] inlinedKeysArray = subkeys.clone();
            SboxTables.counter = 0;
            while (SboxTables.counter < buffer.length) {

                // Each int is split into high and low 16-bit chars and rejoined, so every block
                // takes two ints in and gives four chars out.
                decodeBlock[0] = (char) (buffer[SboxTables.counter] >> 16);
                decodeBlock[1] = (char) (buffer[SboxTables.counter]);

                decodeBlock[2] = (char) (buffer[SboxTables.counter + 1] >> 16);
                decodeBlock[3] = (char) (buffer[SboxTables.counter + 1]);

                SboxTables.left = (decodeBlock[0] << 16) + decodeBlock[1];
                SboxTables.right = (decodeBlock[2] << 16) + decodeBlock[3];

                // The key order is reversed before the rounds and reversed back afterwards, so the
                // clone is in its original order for the next block.
                SboxTables.reverse(inlinedKeysArray);
                for (int i = 0; i < 16; ++i) {
                    SboxTables.left ^= inlinedKeysArray[i];
                    SboxTables.right ^= SboxTables.sboxLookup(SboxTables.left);
                    int t = SboxTables.left;
                    SboxTables.left = SboxTables.right;
                    SboxTables.right = t;
                }
                // Undoes the swap made by the last round before the two final key mixes.
                int t = SboxTables.left;
                SboxTables.left = SboxTables.right;
                SboxTables.right = t;
                SboxTables.right ^= inlinedKeysArray[16];
                SboxTables.left ^= inlinedKeysArray[17];

                decodeBlock[0] = (char) (SboxTables.left >>> 16);
                decodeBlock[1] = (char) SboxTables.left;

                decodeBlock[2] = (char) (SboxTables.right >>> 16);
                decodeBlock[3] = (char) SboxTables.right;

                SboxTables.reverse(inlinedKeysArray);

                outBuffer[SboxTables.counter << 1] = decodeBlock[0];
                outBuffer[(SboxTables.counter << 1) + 1] = decodeBlock[1];
                outBuffer[(SboxTables.counter << 1) + 2] = decodeBlock[2];
                outBuffer[(SboxTables.counter << 1) + 3] = decodeBlock[3];
                SboxTables.counter += 2;
            }
            return new String(outBuffer, 0, length);
        }
    }
}
