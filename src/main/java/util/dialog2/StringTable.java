/*
 * Builds string constants at class load by running packed int arrays through decode, a 16-round
 * Feistel routine keyed by keySchedule, and also exposes the default KeypadView mode, size, level
 * and style values. Static initializers run in text order: initKeys assigns keySchedule in the
 * first static block, so it is set before any decodedText field calls decode. decode keeps its
 * working state in shared static fields of SboxTables (blockIndex, left, right) and holds
 * SboxTables.LOCK for the whole call.
 */
package util.dialog2;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import util.auth.sync.SboxTables;

public final class StringTable {

    public static int seedCounter = 1;

    public static int[] keySchedule;

    static {
        initKeys();
    }

    /**
     * Each length argument is a small constant shifted by a platform value; decode trims its
     * output to exactly that many chars.
     */
    public static final String decodedText11 = decode(new int[]{}, (KeyEvent.getMaxKeyCode() >> 16) + 11).intern();
    public static final String decodedText9 = decode(new int[]{}, 9 - (ViewConfiguration.getEdgeSlop() >> 16)).intern();
    public static final String decodedText6 = decode(new int[]{}, 6 - (KeyEvent.getMaxKeyCode() >> 16)).intern();
    public static final String decodedText2 = decode(new int[]{}, 2 - View.getDefaultSize(0, 0)).intern();
    public static final String decodedText10 = decode(new int[]{}, 10 + View.MeasureSpec.getMode(0)).intern();

    public static final KeypadView.ModeType defaultMode = KeypadView.ModeType.DEFAULT;
    public static final KeypadView.SizeType defaultSize = KeypadView.SizeType.DEFAULT;
    public static final KeypadView.LevelType defaultLevel = KeypadView.LevelType.DEFAULT;
    public static final KeypadView.StyleType defaultStyle = KeypadView.StyleType.DEFAULT;

    /**
     * Set once by the static block below from seedCounter.
     */
    public static int index;

    static {
        // Counter arithmetic; the parity result is not used.
        int sum = seedCounter + 89;
        // With seedCounter at 1 this gives (1 + 89) % 128 = 90.
        index = sum % 128;
        int parity = sum % 2;
    }

    // Decrypts pairs of packed words with a 16-round Feistel cipher keyed by keySchedule.
    public static String decode(int[] encoded, int length) {
        // The block state lives in shared statics, so the lock serializes callers; two unlocked
        // decodes would interleave blockIndex, left and right.
        synchronized (SboxTables.LOCK) {
            char[] block = new char[4];
            // Each int yields two chars, so output is twice encoded.length; input is read two ints
            // (one 64-bit block) at a time, so encoded must have even length.
            char[] output = new char[(encoded.length << 1)];
            // Cloned so the reverse calls act on a private copy, never on the shared keySchedule.
            int[] ks = keySchedule.clone();
            SboxTables.blockIndex = 0;
            while (SboxTables.blockIndex < encoded.length) {
                int i = encoded[SboxTables.blockIndex];
                // Splits the two ints into four 16-bit chars, which the next lines rejoin as the
                // 32-bit left and right halves.
                block[0] = (char) (i >> 16);
                block[1] = (char) i;
                i = encoded[SboxTables.blockIndex + 1];
                block[2] = (char) (i >> 16);
                block[3] = (char) i;
                SboxTables.left = (block[0] << 16) + block[1];
                SboxTables.right = (block[2] << 16) + block[3];
                SboxTables.reverse(ks);
                for (int round = 0; round < 16; round++) {
                    SboxTables.left ^= ks[round];
                    SboxTables.right = SboxTables.sboxLookup(SboxTables.left) ^ SboxTables.right;
                    int temp = SboxTables.left;
                    SboxTables.left = SboxTables.right;
                    SboxTables.right = temp;
                }
                // Undoes the final round's swap, then XORs in ks[16] and ks[17], so keySchedule
                // needs at least 18 entries whenever a block is decoded.
                i = SboxTables.left;
                SboxTables.left = SboxTables.right;
                SboxTables.right = i;
                SboxTables.right ^= ks[16];
                SboxTables.left ^= ks[17];
                block[0] = (char) (SboxTables.left >>> 16);
                block[1] = (char) SboxTables.left;
                block[2] = (char) (SboxTables.right >>> 16);
                block[3] = (char) SboxTables.right;
                SboxTables.reverse(ks);
                // The block at int index i fills char positions 2i to 2i+3; for example i = 2
                // fills chars 4 to 7.
                i = SboxTables.blockIndex;
                output[i << 1] = block[0];
                output[(i << 1) + 1] = block[1];
                output[(i << 1) + 2] = block[2];
                output[(i << 1) + 3] = block[3];
                SboxTables.blockIndex += 2;
            }
            // Truncating to length drops trailing padding from the last block; length must not
            // exceed 2 * encoded.length.
            return new String(output, 0, length);
        }
    }

    /**
     * Runs from the first static block, before any decodedText field is built.
     */
    public static void initKeys() {
        keySchedule = new int[]{};
    }

}
