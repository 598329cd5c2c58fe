/*
 * Converts an AuthInput to bytes. The Gson instance from AdapterRegistry writes it as JSON, and
 * getBytes encodes that text in a charset whose name encodeString builds by offsetting, rotating
 * and reversing chars. A missing charset becomes an OobException whose message is read by
 * reflection through a method name from decodeString. The static block must set the key and
 * counters, in a fixed order, before any call.
 */
package util.auth.codec;

import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.oob.OobException;

import java.io.UnsupportedEncodingException;

import util.auth.core.sync.StateHolderShift;
import util.oob.convert.AdapterRegistry;
import util.message.AuthInput;
import util.serialization.Serializer;

public class OobSerializer implements Serializer {
    public static int stateA = 0;
    /**
     * Subtracted from every char in encodeString; initKey sets it to 69.
     */
    private static int xorKey;
    private static int stateC;
    public static byte[] sharedBytes;
    private static int outState;
    private static int inState;
    private static int counterB;

    static {
        // counterB must be 1 before initSharedBytes reads it. That gives next 86 and next2 165,
        // which is odd, so it returns early; from 0, next2 would be 164 and the early return would
        // be skipped.
        counterB = 1;
        sharedBytes = null;
        initKey();
        initSharedBytes();
        outState = 0;
        inState = 1;
        // stateC is 86 after initSharedBytes, so counterB becomes 125.
        int next = stateC + 39;
        counterB = next % 128;
        int parity = next % 2;
    }

    public static void initKey() {
        xorKey = 69;
    }

    public static void initSharedBytes() {
        int next = counterB + 85;
        int stateValue = stateC = next % 128;
        int parity = next % 2;
        sharedBytes = new byte[]{};
        stateA = 230;
        int next2 = stateValue + 79;
        counterB = next2 % 128;
        if ((next2 % 2 == 0 ? 61 : 56) == 56) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Builds a string byte by byte, each step adding the next shared byte minus 7.
    private static String decodeString(short s, byte b1, short s1) {
        // The output is s * 3 + 10 bytes. The source index starts at b1 + 4 and is advanced before
        // each read, so with b1 = -1 the first read is at index 4.
        int next = stateC + 91;
        counterB = next % 128;
        int parity = next % 2;
        int acc = 103 - s1 * 4;
        int srcIdx = b1 + 4;
        byte[] source = OobSerializer.sharedBytes;
        int length = s * 3 + 10;
        byte[] out = new byte[length];
        int outIdx;
        if ((source == null ? 88 : 38) != 38) {
            outIdx = 0;
            acc = acc + srcIdx - 7;
        } else {
            outIdx = 0;
        }
        while (true) {
            srcIdx++;
            int nextOut = outIdx + 1;
            out[outIdx] = (byte) acc;
            // The counters step once more after the last byte; hibyte 0 maps each byte b to the
            // char (b & 0xFF).
            if (nextOut == length) {
                String result = new String(out, 0);
                int next2 = counterB + 79;
                stateC = next2 % 128;
                int parity2 = next2 % 2;
                return result;
            }
            byte srcByte = source[srcIdx];
            outIdx = nextOut;
            acc = acc + srcByte - 7;
        }
    }

    // Offsets each char, then optionally rotates by the shift and reverses the result.
    private static String encodeString(boolean reverse, String text, int shift, int length, int offset) {
        // The loop reads chars[0] to chars[length - 1], so text must hold at least length chars.
        char[] chars = (char[]) (text != null ? text.toCharArray() : text);
        // StateHolderShift's static fields serve as loop index, current char and shift, so the
        // whole body runs under its lock.
        synchronized (StateHolderShift.lock) {
            char[] out = new char[length];
            StateHolderShift.index = 0;
            while (true) {
                int idx = StateHolderShift.index;
                if (idx >= length) {
                    break;
                }
                StateHolderShift.current = chars[idx];
                // Each char becomes char + offset - xorKey: 'a' (97) with offset 10 and key 69
                // gives 38.
                out[StateHolderShift.index] = (char) (StateHolderShift.current + offset);
                int pos = StateHolderShift.index;
                out[pos] -= xorKey;
                StateHolderShift.index = pos + 1;
            }
            // Rotates left by shift: shift 2 turns abcde into cdeab. A shift above length makes
            // arraycopy throw IndexOutOfBoundsException.
            if (shift > 0) {
                StateHolderShift.shift = shift;
                char[] shifted = new char[length];
                System.arraycopy(out, 0, shifted, 0, length);
                int shiftA = StateHolderShift.shift;
                System.arraycopy(shifted, 0, out, length - shiftA, shiftA);
                int shiftB = StateHolderShift.shift;
                System.arraycopy(shifted, shiftB, out, 0, length - shiftB);
            }
            // Reversal runs after the rotation, so cdeab becomes baedc.
            if (reverse) {
                char[] reversed = new char[length];
                StateHolderShift.index = 0;
                while (true) {
                    int idx = StateHolderShift.index;
                    if (idx >= length) {
                        break;
                    }
                    reversed[idx] = out[length - idx - 1];
                    idx++;
                    StateHolderShift.index = idx;
                }
                out = reversed;
            }
            return new String(out);
        }
    }

    @Override
    public byte[] serialize(AuthInput input) throws OobException {
        try {
            int state = inState;
            int masked = state & 0x11;
            // (state ^ 0x11) | (state & 0x11) is state | 0x11, so mixed is (state & 0x11) + (state
            // | 0x11), which is state + 17. From inState 1 that is 18, stored as outState.
            int mixed = masked + (state ^ 0x11 | masked);
            outState = mixed % 128;
            int parity = mixed % 2;
            String text = AdapterRegistry.codecRegistry().toJson(input);
            byte[] bytes;
            try {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                // A right shift by 16 leaves 0 for an edge slop below 65536, giving offset 137;
                // the shift and length come from the other two expressions.
                bytes = text.getBytes(encodeString(true, "",
                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 4,
                        4 - TextUtils.indexOf("", '0', 0, 0), 137 - (ViewConfiguration.getEdgeSlop() >> 16)).intern());
            } catch (UnsupportedEncodingException ex) {
                String message;
                try {
                    Class errorClass = UnsupportedEncodingException.class;
                    byte zeroByte = (byte) 0;
                    byte prevByte = (byte) (zeroByte - 1);
                    // The message comes from a no-argument method on the caught exception, named
                    // by decodeString(0, -1, 0); the invoke wrapper is unwrapped below, so the
                    // target's own exception is rethrown.
                    message = (String) errorClass.getMethod(decodeString(zeroByte, prevByte, (byte) (prevByte + 1)), null).invoke(ex, null);
                } catch (Throwable inner) {
                    Throwable cause = inner.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw inner;
                }
                throw new OobException(ex, message);
            }
            int state2 = inState;
            int masked2 = state2 & 0x67;
            // inverted is state ^ 0x67 and shifted is twice state & 0x67, and (x & y) + (x | y)
            // adds them, giving state + 103. inState is assigned only in the static block, so this
            // is 104, even, and the block below is skipped.
            int inverted = (state2 | 0x67) & ~masked2;
            int shifted = masked2 << 1;
            int mixed2 = (inverted & shifted) + (inverted | shifted);
            outState = mixed2 % 128;
            if ((mixed2 % 2 != 0 ? 0 : 1) != 1) {
                try {
                    int unused = 43 / 0;
                    return bytes;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return bytes;
        } catch (Throwable error) {
            // Checked exceptions, OobException included, leave here unchanged without being
            // declared.
            throw sneakyThrow(error);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
