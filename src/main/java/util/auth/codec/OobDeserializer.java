/*
 * Turns raw bytes into a validated AuthMessage. deserialize builds a charset name and several
 * field labels with decodeChars, reads the bytes as text in that charset and parses the text with
 * the Gson instance from AdapterRegistry. It then passes the message, and its locale, subject,
 * content type and content, to AuthValidator. A parse or charset failure becomes
 * OobProtocolException or OobException, with a reason read by reflection through a method name
 * that decodeString builds. The static block must run initState and initSharedBytes first, because
 * both decoders read only the fields these set.
 */
package util.auth.codec;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.oob.OobException;

import java.io.UnsupportedEncodingException;

import util.auth.core.sync.StateHolderTable;
import util.oob.convert.AdapterRegistry;
import util.secure.keystore.OobProtocolException;
import util.oob.mapping.AuthValidator;
import util.oob.message.AuthMessage;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import util.oobmessage.OobMessage2;
import util.serialization.Deserializer;

public class OobDeserializer implements Deserializer {
    /**
     * Source bytes for decodeString, which reads them one after another to step its running value;
     * assigned in initSharedBytes.
     */
    public static byte[] sharedBytes = null;
    /**
     * Lookup table and the value subtracted from each char looked up in decodeChars; both assigned
     * in initState.
     */
    private static char[] sharedChars;
    private static int sharedOffset;
    /**
     * These two flags pick the input decodeChars reads; the byte flag is tested first, so while it
     * is set the other two inputs are ignored.
     */
    private static boolean useStringFlag;
    private static boolean useBytesFlag;
    /**
     * Rolling counters kept modulo 128; each update adds a constant, stores the sum mod 128 and in
     * places uses its parity to pick a branch.
     */
    private static int counterA = 1;
    /**
     * Set by initSharedBytes to 127 or 43, depending on parity.
     */
    public static int cursor = 0;
    private static int stateA;
    private static int stateB;
    private static int stateC;

    static {
        // initState must run before any decodeChars call and initSharedBytes before decodeString,
        // since each decoder reads the static fields these set.
        initState();
        initSharedBytes();
        stateA = 0;
        stateB = 1;
        // With counterA at 1, next is 84 and stateC becomes 84; 84 is even, so the guarded block
        // is skipped.
        int next = counterA + 83;
        stateC = next % 128;
        if ((next % 2 == 0 ? 1 : 0) == 0) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public static void initSharedBytes() {
        // The parity of counterA + 21 picks the cursor: odd gives 43, even gives 127. With
        // counterA at 1 the sum is 22, so cursor becomes 127; both paths assign sharedBytes alike.
        int next = counterA + 21;
        stateC = next % 128;
        int branch = next % 2 != 0 ? 68 : 21;
        byte[] empty = {};
        int target;
        if (branch != 68) {
            sharedBytes = empty;
            target = 127;
        } else {
            sharedBytes = empty;
            target = 43;
        }
        cursor = target;
    }

    // Builds a string byte by byte, each step adding the next shared byte minus 7.
    private static String decodeString(byte argA, short s, short s1) {
        // The parity of stateC + 9 picks one of two formulas that derive the output length, start
        // index and start value from the three arguments.
        int next = stateC + 9;
        counterA = next % 128;
        byte[] out;
        byte[] src;
        int acc;
        int srcIndex;
        int outIndex;
        int outLength;
        if ((next % 2 == 0 ? 59 : 89) != 89) {
            outLength = (4 >> s) + 37;
            src = sharedBytes;
            srcIndex = 5 >> (5 >>> s1);
            acc = 4 % argA + 26;
            out = new byte[outLength];
            if (src == null) {
                outIndex = 1;
                srcIndex++;
                acc = acc + outLength - 7;
            } else {
                outIndex = 1;
            }
        } else {
            outLength = s * 2 + 10;
            src = sharedBytes;
            srcIndex = 4 - s1 * 2;
            acc = argA * 3 + 103;
            out = new byte[outLength];
            if ((src == null ? 69 : 56) == 69) {
                outIndex = 0;
                srcIndex++;
                acc = acc + outLength - 7;
            } else {
                outIndex = 0;
            }
        }
        // Each pass writes the current value as a byte and stops once outLength bytes are written;
        // otherwise it adds the next source byte minus 7. So n output bytes consume n - 1 source
        // bytes: four bytes need three reads.
        while (true) {
            int nextOut = outIndex + 1;
            out[outIndex] = (byte) acc;
            if (nextOut == outLength) {
                // String(byte[], int hibyte) with hibyte 0 turns each byte b into the char (b &
                // 0xFF), so every char lies in 0 to 255.
                return new String(out, 0);
            }
            byte srcByte = src[srcIndex];
            int next2 = stateC + 71;
            counterA = next2 % 128;
            int parity = next2 % 2;
            outIndex = nextOut;
            srcIndex++;
            acc = acc + srcByte - 7;
        }
    }

    // Maps the input, read back to front, through the shared char table.
    private static String decodeChars(String byteText, int[] indices, String charText, int offset) {
        try {
            // A null text stays null. Only the input of the branch taken below is dereferenced, so
            // that input must not be null, while the other two may be.
            char[] charsFromText = (char[]) (charText != null ? charText.toCharArray() : charText);
            byte[] bytesFromText = (byte[]) (byteText != null ? byteText.getBytes("") : byteText);
            String result;
            // StateHolderTable.index and length are static fields also used by
            // OobFallbackSerializer as loop counters, so the whole loop runs under
            // StateHolderTable.lock; without it two callers would overwrite each other's position.
            synchronized (StateHolderTable.lock) {
                char[] table = sharedChars;
                int domain = sharedOffset;
                // initState sets useBytesFlag, so the byte input is the one read, and the offset
                // is added to each byte before the lookup.
                if (useBytesFlag) {
                    char[] outChars = new char[StateHolderTable.length = bytesFromText.length];
                    StateHolderTable.index = 0;
                    while (StateHolderTable.index < StateHolderTable.length) {
                        int index = StateHolderTable.index;
                        int last = StateHolderTable.length - 1;
                        int current = StateHolderTable.index;
                        // Output position i reads input position length-1-i, so the input is read
                        // back to front: for three bytes the order is 2, 1, 0. A byte 5 with
                        // offset 127 looks up table[132] and subtracts sharedOffset. Bytes are
                        // signed, so a byte of value 128 or more lowers the index.
                        outChars[index] = (char) (table[bytesFromText[last - current] + offset] - domain);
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
                        // The char and int branches subtract the offset where the byte branch adds
                        // it.
                        outChars[index] = (char) (table[charsFromText[last - current] - offset] - domain);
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
                    outChars[index] = (char) (table[indices[last - current] - offset] - domain);
                    StateHolderTable.index = current + 1;
                }
                result = new String(outChars);
            }
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static void initState() {
        useBytesFlag = true;
        sharedChars = new char[]{};
        useStringFlag = true;
        sharedOffset = 77;
    }

    @Override
    public OobMessage2 deserialize(String type, byte[] data) throws OobException {
        try {
            // decodedTag is decoded once and passed to every validator call.
            // MeasureSpec.getSize(0) masks off the mode bits of 0, so the offset is 127.
            String decodedTag = decodeChars("", null, null, 127 - View.MeasureSpec.getSize(0)).intern();
            AuthMessage message;
            try {
                Gson registry = AdapterRegistry.codecRegistry();
                // new String(data, name) throws UnsupportedEncodingException when the platform
                // lacks the decoded charset, and the second catch wraps that.
                String charsetName = decodeChars("", null, null, KeyEvent.getDeadChar(0, 0) + 127)
                        .intern();
                message = registry.fromJson(new String(data, charsetName), AuthMessage.class);
            } catch (JsonParseException cryptoError) {
                String reason;
                try {
                    // The reason comes from a no-argument method on the caught exception, looked
                    // up by a name that decodeString builds.
                    Class errorClass = JsonParseException.class;
                    byte zeroByte = (byte) 0;
                    byte zeroByteCopy = (byte) zeroByte;
                    reason = (String) errorClass.getMethod(decodeString(zeroByte, zeroByteCopy, (byte) zeroByteCopy), null).invoke(cryptoError, null);
                } catch (Throwable inner) {
                    // Method.invoke wraps whatever the target throws in InvocationTargetException,
                    // so its cause is rethrown; a lookup failure such as NoSuchMethodException has
                    // no cause and is rethrown as it is.
                    Throwable cause = inner.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw inner;
                }
                // A parse failure becomes OobProtocolException with the original error and the
                // reflected reason; a charset failure below becomes a plain OobException instead.
                throw new OobProtocolException(cryptoError, reason);
            } catch (UnsupportedEncodingException ex) {
                String reason;
                try {
                    Class errorClass = UnsupportedEncodingException.class;
                    byte zeroByte = (byte) 0;
                    byte zeroByteCopy = (byte) zeroByte;
                    reason = (String) errorClass.getMethod(decodeString(zeroByte, zeroByteCopy, (byte) zeroByteCopy), null).invoke(ex, null);
                } catch (Throwable inner) {
                    Throwable cause = inner.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw inner;
                }
                throw new OobException(ex, reason);
            }
            int state = stateB;
            // (a & b) + (a | b) equals a + b, so mixed is stateB + 57. From stateB 1 this is 58,
            // so stateA becomes 58, and stateB then becomes (58 + 111) % 128 = 41.
            int mixed = (state & 0x39) + (state | 0x39);
            int mixedMod = mixed % 128;
            stateA = mixedMod;
            int parity = mixed % 2;
            int mixed2 = (mixedMod & 0x6f) + (mixedMod | 0x6f);
            stateB = mixed2 % 128;
            int parity2 = mixed2 % 2;
            // The whole message is checked before its fields, so a rejected message never reaches
            // the field checks.
            AuthValidator.validateMessage(message, decodedTag);
            AuthValidator.validateField(message.getLocale(), decodedTag,
                    decodeChars("", null, null,
                    (ViewConfiguration.getFadingEdgeLength() >> 16) + 127).intern());
            AuthValidator.validateField(message.getSubject(), decodedTag,
                    decodeChars("", null, null,
                    127 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern());
            String contentType = message.getContentType();
            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
            // elapsedRealtimeNanos is time since boot and is positive, so the sign term is 1 and
            // the offset is 127.
            AuthValidator.validateField(contentType, decodedTag,
                    decodeChars("", null, null,
                    (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 126).intern());
            AuthValidator.validateField(message.getContent(), decodedTag,
                    decodeChars("", null, null, 127 - KeyEvent.getDeadChar(0, 0))
                    .intern());
            int stateRead = stateA;
            // ((a | b) << 1) - (a ^ b) equals a + b, so stateB becomes (stateA + 25) % 128: from
            // stateA 58 that is 83.
            int next = ((stateRead | 0x19) << 1) - (stateRead ^ 0x19);
            stateB = next % 128;
            int parity3 = next % 2;
            return message;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * T is inferred as RuntimeException at each call site, so checked exceptions pass through
     * without being declared; the erased cast does nothing at runtime and the original throwable
     * is thrown. The RuntimeException return type lets callers write throw sneakyThrow(e) to end a
     * path.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
