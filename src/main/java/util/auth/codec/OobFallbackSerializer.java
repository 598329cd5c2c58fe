/*
 * Converts an AuthInput to bytes: the Gson instance from AdapterRegistry writes it as JSON, and
 * that text is encoded in a charset whose name decodeChars builds. serialize picks its path from
 * the parity of stateB + 73. stateB is assigned only in the static block, to 1, so the sum is 74
 * and the even path runs. A missing charset becomes an OobException whose message is read by
 * reflection through a method name from decodeString. initState and initSharedBytes must run
 * first, because both decoders read the fields they set.
 */
package util.auth.codec;

import android.media.AudioTrack;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.oob.OobException;

import java.io.UnsupportedEncodingException;

import util.auth.core.sync.StateHolderTable;
import util.oob.convert.AdapterRegistry;
import util.message.AuthInput;
import util.serialization.Serializer;

public class OobFallbackSerializer implements Serializer {
    public static int stateA = 0;
    /**
     * Lookup table and the value subtracted from each char decodeChars looks up; initState sets
     * domainOffset to 208.
     */
    private static char[] sharedChars;
    public static byte[] sharedBytes = null;
    private static boolean useStringFlag;
    private static int domainOffset;
    /**
     * Counters kept modulo 128; outState holds the last value serialize derived from stateB.
     */
    private static int counterA = 1;
    private static boolean useBytesFlag;
    private static int outState;
    private static int stateB;
    private static int stateC;

    static {
        initState();
        initSharedBytes();
        outState = 0;
        stateB = 1;
        // With counterA at 1, next is 6, which is even, so the guarded block is skipped.
        int next = counterA + 5;
        stateC = next % 128;
        if ((next % 2 == 0 ? 85 : 5) != 85) {
            try {
                int unused = 47 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Builds a string byte by byte, each step adding the next shared byte minus 7.
    private static String decodeString(short s, short s1, short s2) {
        // counterA + 43 picks the formulas: with counterA at 1 the sum is 44, even, so the second
        // branch runs. counterA changes only on the null-source path, so later calls see the same
        // parity.
        int next = counterA + 43;
        int stateValue = next % 128;
        stateC = stateValue;
        int acc;
        byte[] source;
        int srcIdx;
        byte[] out;
        int length;
        int outIdx;
        // A non-null source breaks out of l1 and skips the adjustment; a null source steps the
        // counters and folds the start index into the start value.
        l1: {
            if ((next % 2 != 0 ? 0 : 1) != 1) {
                acc = 5 % s1 * 97;
                source = sharedBytes;
                int size = (3 >> s2) + 2;
                srcIdx = s + 101;
                out = new byte[size];
                length = size + 30;
                if ((source == null ? 0 : 1) == 1) {
                    outIdx = 1;
                    break l1;
                }
                outIdx = 1;
            } else {
                acc = 103 - s1 * 3;
                source = sharedBytes;
                int size = s2 * 4 + 10;
                srcIdx = s + 4;
                out = new byte[size];
                // The loop stops after writing index length, so length = size - 1 makes it fill
                // exactly size bytes.
                length = size - 1;
                if ((source == null ? 47 : 84) == 84) {
                    outIdx = 0;
                    break l1;
                }
                outIdx = 0;
            }
            stateValue += 35;
            int bumped = counterA = stateValue % 128;
            int parity = stateValue % 2;
            int next3 = bumped + 31;
            stateC = next3 % 128;
            int parity2 = next3 % 2;
            acc = srcIdx + acc - 7;
        }
        // The source index is advanced before each read, so the first byte read sits one past the
        // start index computed above.
        while (true) {
            out[outIdx] = (byte) acc;
            srcIdx++;
            if (outIdx == length) {
                // hibyte 0 maps each byte b to the char (b & 0xFF).
                return new String(out, 0);
            }
            byte srcByte = source[srcIdx];
            outIdx++;
            acc = acc + srcByte - 7;
        }
    }

    public static void initState() {
        useBytesFlag = true;
        sharedChars = new char[]{};
        useStringFlag = true;
        domainOffset = 208;
    }

    public static void initSharedBytes() {
        int counter = counterA;
        int next = counter + 9;
        stateC = next % 128;
        int parity = next % 2;
        sharedBytes = new byte[]{};
        // stateA is public and is set to 142 here; the counter steps around it change only stateC.
        stateA = 142;
        int next2 = counter + 37;
        stateC = next2 % 128;
        int parity2 = next2 % 2;
    }

    // Maps the input, read back to front, through the shared char table.
    private static String decodeChars(String byteText, int[] indices, String charText, int offset) {
        try {
            char[] charsFromText = (char[]) (charText != null ? charText.toCharArray() : charText);
            // Only the input of the branch taken below is dereferenced, so the other two inputs
            // may be null.
            byte[] bytesFromText = (byte[]) (byteText != null ? byteText.getBytes("") : byteText);
            String result;
            // The loop counter lives in StateHolderTable, shared with OobDeserializer, so the lock
            // must cover the whole loop.
            synchronized (StateHolderTable.lock) {
                char[] table = sharedChars;
                int domainOff = OobFallbackSerializer.domainOffset;
                // initState sets useBytesFlag, so the byte input is read. Output position i uses
                // input byte length-1-i plus the offset as a table index, then subtracts
                // domainOffset from the char found.
                if (useBytesFlag) {
                    char[] outChars = new char[StateHolderTable.length = bytesFromText.length];
                    StateHolderTable.index = 0;
                    while (StateHolderTable.index < StateHolderTable.length) {
                        int index = StateHolderTable.index;
                        int last = StateHolderTable.length - 1;
                        int current = StateHolderTable.index;
                        outChars[index] = (char) (table[bytesFromText[last - current] + offset] - domainOff);
                        StateHolderTable.index = current + 1;
                    }
                    return new String(outChars);
                }
                if (useStringFlag) {
                    char[] outChars = new char[StateHolderTable.length = charsFromText.length];
                    StateHolderTable.index = 0;
                    while (StateHolderTable.index < StateHolderTable.length) {
                        int index = StateHolderTable.index;
                        int last = StateHolderTable.length - 1;
                        int current = StateHolderTable.index;
                        outChars[index] = (char) (table[charsFromText[last - current] - offset] - domainOff);
                        StateHolderTable.index = current + 1;
                    }
                    return new String(outChars);
                }
                char[] outChars = new char[StateHolderTable.length = indices.length];
                StateHolderTable.index = 0;
                while (StateHolderTable.index < StateHolderTable.length) {
                    int index = StateHolderTable.index;
                    int last = StateHolderTable.length - 1;
                    int current = StateHolderTable.index;
                    outChars[index] = (char) (table[indices[last - current] - offset] - domainOff);
                    StateHolderTable.index = current + 1;
                }
                result = new String(outChars);
            }
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public byte[] serialize(AuthInput input) throws OobException {
        try {
            int state = stateB;
            int xored = state ^ 0x49;
            // state & 0x49 | xored is state | 0x49 and ~-xored is xored - 1, so mixed is 2(state |
            // 0x49) - (state ^ 0x49), which equals state + 73. From stateB 1 that is 74, stored as
            // outState.
            int mixed = ((state & 0x49 | xored) << 1) - ~-xored - 1;
            outState = mixed % 128;
            UnsupportedEncodingException encodingError;
            l1: {
                if ((mixed % 2 != 0 ? 29 : 86) == 29) {
                    String text = AdapterRegistry.codecRegistry().toJson(input);
                    try {
                        float maxVolume = AudioTrack.getMaxVolume();
                        text.getBytes(decodeChars("", null, null,
                                (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 126).intern());
                    } catch (UnsupportedEncodingException ex) {
                        encodingError = ex;
                        break l1;
                    }
                    try {
                        throw null;
                    } catch (Throwable t) {
                        throw t;
                    }
                }
                // Even path: Gson writes input to JSON and getBytes encodes it with the decoded
                // charset name. A touch slop below 256 shifts to 0, making the offset 127.
                String text = AdapterRegistry.codecRegistry().toJson(input);
                try {
                    return text.getBytes(decodeChars("", null, null,
                            127 - (ViewConfiguration.getTouchSlop() >> 8)).intern());
                } catch (UnsupportedEncodingException ex) {
                    // A missing charset falls through to the reflective message lookup below.
                    encodingError = ex;
                }
            }
            String message;
            try {
                // The message comes from a no-argument method on the caught exception, named by
                // decodeString(-1, 0, 0).
                Class errorClass = UnsupportedEncodingException.class;
                byte negOne = (byte) -1;
                byte zeroByte = (byte) (negOne + 1);
                message = (String) errorClass.getMethod(decodeString(negOne, zeroByte, (byte) zeroByte), null).invoke(encodingError, null);
            } catch (Throwable inner) {
                // Method.invoke wraps the target's exception in InvocationTargetException, so the
                // cause is rethrown; a failure with no cause is rethrown itself.
                Throwable cause = inner.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw inner;
            }
            throw new OobException(encodingError, message);
        } catch (Throwable error) {
            // OobException and any other throwable leave unchanged, without a checked-exception
            // declaration.
            throw sneakyThrow(error);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
