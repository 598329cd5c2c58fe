/*
 * Parses an XML string into a DOM Document, skipping comments and whitespace-only element content,
 * and turns any parse failure into an AuthException with code 1. The error message has two parts:
 * a prefix built by decodeChars from byteTable, and the exception's own detail text. That detail
 * comes from a reflective no-argument call on the exception, using a method name that decodeString
 * builds from keyBytes. The static initializer must fill byteTable, baseShift, charBias, keyOffset
 * and keyBytes before either decoder runs. decodeChars also writes shared scratch fields in
 * StateHolderE under its lock.
 */
package util.auth.xmlparse;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import util.auth.sync.StateHolderE;
import util.auth4.AuthException;

public class XmlDocumentParser implements XmlParser {

    public static int keyValue = 0;
    private static int guard;
    private static int slotA;
    private static int stateA;
    private static int slotB;
    private static short[] shortTable;
    private static int baseShift;
    private static byte[] byteTable;
    private static int charBias;

    static {
        guard = 1;
        keyBytes = null;
        initTables();
        initKeyBytes();
        slotA = 0;
        slotB = 1;
        int next = stateA + 101;
        guard = next % 128;
        int parity = next % 2;
    }

    /**
     * Neither this field nor keyBytes has an initializer, so the values set in the static block
     * above are kept rather than reset.
     */
    private static int keyOffset;
    public static byte[] keyBytes;

    public XmlDocumentParser() throws AuthException {
    }

    /**
     * Any throwable from getDocument reaches the caller unchanged, including checked ones that
     * rethrow lets through.
     */
    @Override
    public Document parse(String d) throws AuthException {
        try {
            return getDocument(d);
        } catch (Throwable th) {
            throw th;
        }
    }

    // Decodes an obfuscated string from byteTable (or shortTable), chaining each char on the previous one.
    private static String decodeChars(int base, int start, byte mask, short delta, int lengthBias) {
        synchronized (StateHolderE.lock) {
            int length;
            char ch;
            String result;
            StringBuilder builder = new StringBuilder();
            // The length comes from the table only when lengthBias equals -1 - baseShift.
            // Otherwise it is computed directly as baseShift + lengthBias.
            boolean fromTable = lengthBias + baseShift == -1;
            if (fromTable && byteTable != null) {
                length = (byte) (baseShift + byteTable[start + keyOffset]);
            } else if (!fromTable) {
                length = baseShift + lengthBias;
            } else {
                length = (short) (baseShift + shortTable[start + keyOffset]);
            }
            if (length > 0) {
                // Reading starts at the far end and walks backward. In table mode the extra 1
                // makes the last read land just past the length entry, so that entry is never
                // decoded as a character: length - 1 entries are read, from start + keyOffset +
                // length - 1 down to start + keyOffset + 1.
                StateHolderE.index = (start + length) - 2 + keyOffset + (!fromTable ? 0 : 1);
                // The first character comes from base and charBias alone, not from the table.
                ch = (char) (base + charBias);
                StateHolderE.current = ch;
                builder.append(ch);
                StateHolderE.previous = ch;
                StateHolderE.count = 1;
                while (StateHolderE.count < length) {
                    if (byteTable != null) {
                        byte value = byteTable[StateHolderE.index--];
                        // Each character is the table entry plus delta (cut back to a byte), XORed
                        // with mask, then added to the previous character. Because of this chain,
                        // a change to one entry shifts every character after it.
                        ch = (char) ((((byte) (value + delta)) ^ mask) + StateHolderE.previous);
                        StateHolderE.current = ch;
                    } else {
                        short value = shortTable[StateHolderE.index--];
                        ch = (char) ((((short) (value + delta)) ^ mask) + StateHolderE.previous);
                        StateHolderE.current = ch;
                    }
                    builder.append(ch);
                    StateHolderE.previous = ch;
                    StateHolderE.count++;
                }
            }
            result = builder.toString();
            return result;
        }
    }

    public static void initKeyBytes() {
        int next = guard + 35;
        stateA = next % 128;
        int parity = next % 2;
        keyBytes = new byte[]{107, -39, 26, -83, -7, -30, 31, -4, -11, 3, -9};
        keyValue = 242;
        int after = stateA + 103;
        guard = after % 128;
        int afterParity = after % 2;
    }

    // Decodes an obfuscated string from keyBytes; each byte is the running sum of the key entries.
    private static String decodeString(int start, int seed, byte lengthUnits) {
        int state = stateA;
        int next = state + 69;
        guard = next % 128;
        int parity = next % 2;
        byte[] key = keyBytes;
        // With lengthUnits 0 the output is 8 bytes long. Each extra unit adds 3.
        int length = (lengthUnits * 3) + 8;
        // With start 0 the index begins at 3. It is incremented before each key read, so the first
        // entry used is key[4], and an 8-byte result reads key[4] through key[10], which stays
        // inside the 11-entry array.
        int index = 3 - (start * 4);
        int value = (seed * 3) + 116;
        byte[] out = new byte[length];
        int pos;
        if (key == null) {
            state += 13;
            guard = state % 128;
            if (state % 2 == 0) {
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            value = length + value + 2;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            int nextPos = pos + 1;
            out[pos] = (byte) value;
            index++;
            if (nextPos == length) {
                // This String constructor uses 0 as the high byte of every char, so each output
                // byte maps to one char in the range 0 to 255.
                return new String(out, 0);
            }
            value = value + key[index] + 2;
            pos = nextPos;
        }
    }

    public static void initTables() {
        byteTable = new byte[]{-46, -80, -99, -68, -55, -39, -71, 12, -122, -43, -68, -55, -39, -39, -53, -56, -45, -85, -77, -35, -33};
        baseShift = 67;
        charBias = 381069997;
        keyOffset = -969998167;
    }

    private Document getDocument(String s) throws AuthException {
        try {
            Document d;
            try {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                dbf.setIgnoringElementContentWhitespace(true);
                dbf.setIgnoringComments(true);
                DocumentBuilder db = dbf.newDocumentBuilder();
                InputSource is = new InputSource();
                // The XML is read from a character stream over the string, so the parser takes
                // characters directly rather than decoding bytes.
                is.setCharacterStream(new StringReader(s));
                d = db.parse(is);
            } catch (Exception e) {
                // The error is built and thrown here, and passed on to the caller.
                try {
                    // The arguments are built from platform calls on empty strings and from
                    // timeouts shifted right by 16 bits. For the small timeout values these calls
                    // return, the shift yields 0, and start then cancels keyOffset.
                    StringBuilder message = new StringBuilder().append(decodeChars(-381069923 - TextUtils.indexOf("", "", 0, 0),
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 969998167,
                            (byte) (-TextUtils.indexOf("", '0')), (short) (55 - KeyEvent.keyCodeFromString("")),
                            (ViewConfiguration.getDoubleTapTimeout() >> 16) - 68).intern());
                    String detail;
                    try {
                        Class<?> type = Exception.class;
                        byte zero = (byte) 0;
                        byte zeroCopy = zero;
                        // This calls a no-argument method on the caught exception, chosen by an
                        // 8-character name decoded from keyBytes, and uses its String result as
                        // the detail.
                        detail = (String) type.getMethod(decodeString(zero, zeroCopy, zeroCopy), null).invoke(e, null);
                    } catch (Throwable th) {
                        // Reflection wraps failures from the invoked method, so the cause is
                        // rethrown when present and the called method's own error surfaces.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    // Code 1 marks a parse failure. The message is the decoded prefix followed by
                    // the exception detail.
                    throw new AuthException(1, message.append(detail).toString());
                } catch (Exception ex) {
                    throw ex;
                }
            }
            // Obfuscation counter update; the results are not otherwise used.
            int previous = slotB;
            int doubled = (previous | 0x35) << 1;
            int negated = -(~previous & 0x35 | previous & ~0x35);
            int next = ((doubled | negated) << 1) - (negated ^ doubled);
            slotA = next % 128;
            int parity = next % 2;
            return d;
        } catch (Throwable th) {
            // Throwables that are not already handled leave through rethrow without being wrapped.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
