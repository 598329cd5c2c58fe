/*
 * Turns a JSON string into a SecureByteArray by passing it to SecureBytesParser along with a
 * second argument produced at runtime by decode. deserialize sets counters, calls readBytes and
 * then advances more counters. The parity of each step chooses between continuing and throwing,
 * and the values carry over between calls because every counter is static. The lookup table,
 * offset and source flags for decode come from resetTable, which the static initializer runs once.
 */
package util.oob.convert;

import android.view.MotionEvent;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import util.auth.oob.crypto.SecureBytesParser;
import com.google.gson.JsonParseException;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonDeserializer;
import util.auth.runtime.sync.DecodeState;
import util.io2.SecureByteArray;

public class ResultDeserializer implements JsonDeserializer {
    /**
     * Subtracted from every char that decode looks up in cipherTable.
     */
    private static int cipherOffset;
    private static char[] cipherTable;
    /**
     * Source selectors for decode: the byte source wins over the chars, and the int codes are used
     * only when both flags are false.
     */
    private static boolean decodeFromBytes;
    private static int stepCounter;
    private static boolean decodeFromChars;
    private static int branchCounter;
    private static int branchState;
    private static int stepState;

    static {
        // The initializer runs resetTable, then sets stepState to 0 + 53 = 53; 53 is odd, so the
        // division path is skipped.
        stepState = 1;
        resetTable();
        branchCounter = 0;
        branchState = 1;
        int step = stepCounter + 53;
        stepState = step % 128;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            try {
                int quotient = 40 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public Object deserialize(JsonElement jsonValue, Type type, JsonDeserializationContext context) throws JsonParseException {
        // branchState + 65: from the initial 1 this is 66, which is even, so the else branch runs
        // and passed becomes 1.
        int step = branchState + 67 - 1 - 1;
        branchCounter = step % 128;
        int parity = step % 2;
        int fallback = 0;
        int passed;
        if (parity != 0) {
            int next = stepCounter + 47;
            stepState = next % 128;
            int nextParity = next % 2;
            passed = 0;
        } else {
            int next = stepCounter + 83;
            stepState = next % 128;
            int nextParity = next % 2;
            passed = 1;
        }
        // readBytes changes stepState and branchCounter, which the following steps read, so this
        // call must stay between the two counter blocks.
        SecureByteArray bytes = readBytes(jsonValue, type, context);
        if (passed != 0) {
            int next = stepState + 33;
            stepCounter = next % 128;
            int nextParity = next % 2;
        } else {
            try {
                int quotient = 11 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int branch = branchCounter;
        // Equals branchCounter + 123; on the first call readBytes leaves 90, giving 213, which is
        // odd, so the bytes are returned.
        int mixed = (branch & 0x7b) + (branch | 0x7b);
        branchState = mixed % 128;
        if ((mixed % 2 != 0 ? 1 : fallback) == 1) {
            return bytes;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Maps each source code (read back to front) through the lookup table and subtracts the table offset.
    private static String decode(String bytesText, int[] codes, String charsText, int shift) {
        try {
            char[] chars = (char[]) (charsText != null ? charsText.toCharArray() : charsText);
            // ISO-8859-1 maps each char from 0 to 255 to one byte; Java bytes are signed, so chars
            // above 127 become negative before the shift is added.
            byte[] bytes = (byte[]) (bytesText != null ? bytesText.getBytes("ISO-8859-1") : bytesText);
            String result;
            // DecodeState.index and length are shared static fields, so the whole loop holds
            // DecodeState.lock to keep concurrent decodes apart.
            synchronized (DecodeState.lock) {
                char[] table = cipherTable;
                int offset = cipherOffset;
                // resetTable sets this flag to true and nothing here clears it, so the byte path
                // is the one taken.
                if (decodeFromBytes) {
                    char[] output = new char[DecodeState.length = bytes.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        int position = DecodeState.index;
                        int last = DecodeState.length - 1;
                        int current = DecodeState.index;
                        output[position] = (char) (table[bytes[last - current] + shift] - offset);
                        DecodeState.index = current + 1;
                    }
                    return new String(output);
                }
                if (decodeFromChars) {
                    char[] output = new char[DecodeState.length = chars.length];
                    DecodeState.index = 0;
                    while (DecodeState.index < DecodeState.length) {
                        int position = DecodeState.index;
                        int last = DecodeState.length - 1;
                        int current = DecodeState.index;
                        // Unlike the byte path, the chars and int-code paths subtract the shift
                        // before the lookup instead of adding it.
                        output[position] = (char) (table[chars[last - current] - shift] - offset);
                        DecodeState.index = current + 1;
                    }
                    return new String(output);
                }
                char[] output = new char[DecodeState.length = codes.length];
                DecodeState.index = 0;
                while (DecodeState.index < DecodeState.length) {
                    int position = DecodeState.index;
                    int last = DecodeState.length - 1;
                    int current = DecodeState.index;
                    output[position] = (char) (table[codes[last - current] - shift] - offset);
                    DecodeState.index = current + 1;
                }
                result = new String(output);
            }
            return result;
        } catch (Throwable thrown) {
            // Any failure, including the checked UnsupportedEncodingException from getBytes,
            // leaves as an undeclared exception through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets the lookup table, offset and both source flags that decode reads; the static
     * initializer calls it before any decode.
     */
    public static void resetTable() {
        decodeFromBytes = true;
        cipherTable = new char[]{};
        decodeFromChars = true;
        cipherOffset = 214;
    }

    public SecureByteArray readBytes(JsonElement jsonValue, Type type, JsonDeserializationContext context) throws JsonParseException {
        // Starting from the stepState of 83 set by deserialize: 196 gives stepCounter 68, then 68
        // + 77 = 145 leaves stepState at 17.
        int step = stepState + 113;
        int next = stepCounter = step % 128;
        int parity = step % 2;
        int nextStep = next + 77;
        stepState = nextStep % 128;
        int nextParity = nextStep % 2;
        int current = ResultDeserializer.branchState;
        // These three lines compute branchState + 89, for example 1 + 89 = 90, which is stored in
        // branchCounter.
        int xored = current & ~0x59 | ~current & 0x59;
        int doubled = -(-((current & 0x59) << 1));
        int mixed = (xored & doubled) + (doubled | xored);
        branchCounter = mixed % 128;
        int mixedParity = mixed % 2;
        // A non-primitive JSON value makes getAsJsonPrimitive throw before any parsing.
        String text = jsonValue.getAsJsonPrimitive().getAsString();
        SecureByteArray bytes;
        try {
            // The second argument is decoded and interned on every call and passed to
            // SecureBytesParser alongside the raw text.
            bytes = SecureBytesParser.parse(text,
                    decode("", null, null, MotionEvent.axisFromString("") + 128)
                    .intern());
        } catch (UnsupportedEncodingException e) {
            // Wrapped so that Gson callers see the failure as a JsonParseException.
            throw new JsonParseException(e);
        }
        int branch = branchCounter;
        // Equals branchCounter + 61: 90 + 61 = 151 makes branchState 23, and the odd value returns
        // the bytes.
        int finalStep = ((branch ^ 0x3d | branch & 0x3d) << 1) - (~branch & 0x3d | branch & ~0x3d);
        ResultDeserializer.branchState = finalStep % 128;
        if ((finalStep % 2 == 0 ? 92 : 17) != 17) {
            try {
                int quotient = 41 / 0;
                return bytes;
            } catch (Throwable e) {
                throw e;
            }
        }
        return bytes;
    }

    /**
     * Type erasure makes the cast unchecked, so any Throwable, including a checked one, is
     * rethrown without being declared; the RuntimeException return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
