/*
 * Implements AuthProvider by forwarding each operation to StringCipher, DefaultKeySource or a
 * SessionRequest, while each provider method also advances four shared static counters whose
 * parity picks between branches. load creates the SessionRequest that process and lookup use, so
 * those two throw AuthException code 2 while no session exists. The cipher methods Base64-decode
 * most of their inputs before delegating, and encryptData returns its derived bytes
 * Base64-encoded. A failed decryption in authenticate becomes AuthException code 1 carrying the
 * underlying message, and other throwables pass through rethrow unchanged.
 */
package util.crypto;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.util.Hashtable;
import java.util.List;

import util.auth4.AuthException;
import util.auth.xmlparse.XmlParser;
import util.auth.runtime.sync.StateHolder;
import util.io2.SecureString;

class AuthRequestHandler implements AuthProvider {
    public AuthRequestHandler() {
    }

    /**
     * Returns false instead of throwing when building or initialising the session fails; the new
     * SessionRequest is already stored in session before init runs, so it stays there even if init
     * throws.
     */
    @Override
    public boolean load(XmlParser xmlParser, List<SecureString> arrayList) {
        // With stateC at 1, opCounter becomes 48 and is then overwritten with 12; only the second
        // value survives.
        int base = stateC;
        int counter = base + 47;
        opCounter = counter % 128;
        counter = base + 11;
        opCounter = counter % 128;
        try {
            session = new SessionRequest(xmlParser);
            session.init(arrayList);
        } catch (Exception e) {
            return false;
        }
        counter = stateC + 9;
        opCounter = counter % 128;
        counter = opCounter + 117;
        stateC = counter % 128;
        // The parity of the updated counter picks the formula that resets stateA, which only feeds
        // later counter steps.
        if (counter % 2 == 0) {
            stateA = (stateB & 1) % ((stateB | 1) >> 1) % 1 >> 9852;
        } else {
            // For stateB 1, mixed is 104 and stateA becomes 104.
            int mixed = stateB + 0x68 - 1;
            stateA = mixed % 128;
        }
        return true;
    }

    /**
     * The first two secrets are packed by ByteUtil, the third to fifth are Base64-decoded with
     * DEFAULT flags, and i plus the last two secrets pass straight to StringCipher.decrypt.
     */
    @Override
    public String authenticate(SecureString secureString, SecureString secureString2, int i, SecureString secureString3, SecureString secureString4, SecureString secureString5, SecureString secureString6, SecureString secureString7)
            throws AuthException {
        try {
            int counter = stateA + 105;
            stateB = counter % 128;
            String result;
            try {
                result = StringCipher.decrypt(
                        ByteUtil.pack(secureString.toByteArray()),
                        ByteUtil.pack(secureString2.toByteArray()),
                        i,
                        Base64.decode(secureString3.toByteArray(), 0),
                        Base64.decode(secureString4.toByteArray(), 0),
                        Base64.decode(secureString5.toByteArray(), 0),
                        secureString6,
                        secureString7
                );
            } catch (Exception e) {
                String message;
                try {
                    // The exception's message is fetched reflectively and wrapped in AuthException
                    // code 1; if the reflective call itself fails, its cause (for an
                    // InvocationTargetException, the original exception) is thrown, or the
                    // reflection error when it has no cause.
                    byte zero = (byte) 0;
                    // The message accessor is resolved by an encoded method name.
                    message = (String) Exception.class.getMethod(buildString(zero, zero, zero), (Class<?>[]) null)
                            .invoke(e, (Object[]) null);
                } catch (Throwable reflectionError) {
                    Throwable cause = reflectionError.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw reflectionError;
                }
                throw new AuthException(1, message);
            }
            counter = stateB + 0x77;
            stateA = counter % 128;
            // The plaintext is returned only for an even counter: with stateA 0, stateB becomes
            // 105, and 105 + 119 = 224 is even, so the result is returned.
            if (counter % 2 == 0) {
                return result;
            }
            throw new ArithmeticException("/ by zero");
        } catch (Throwable throwable) {
            // Lets checked exceptions such as AuthException leave unchanged instead of being
            // wrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    public String process(String str, Lifecycle lifecycle)
            throws AuthException {
        int counter = stateB + 0x11;
        stateA = counter % 128;
        // Code 2 signals that load has not yet produced a session; the message text is built by
        // transform.
        if (session == null) {
            throw new AuthException(2, transform(true, new int[]{}, "").intern());
        }
        counter = stateC + 49;
        opCounter = counter % 128;
        // Only an even counter returns the session's result; on the odd path the session still
        // processes the input before NullPointerException is thrown. With stateC 1, 1 + 49 = 50
        // takes the returning path.
        if (counter % 2 == 0) {
            String result = session.process(str, lifecycle);
            counter = stateB + 53;
            stateA = counter % 128;
            if (counter % 2 != 0) {
                counter = opCounter + 11;
                stateC = counter % 128;
            }
            return result;
        }
        session.process(str, lifecycle);
        throw new NullPointerException();
    }

    /**
     * Delegates to the session's lookup, so like process it needs a prior load.
     */
    @Override
    public Lifecycle lookup(String str, Hashtable<String, String> hashtable, String str2) throws AuthException {
        int counter = stateB + 0x33;
        stateA = counter % 128;
        if (session == null) {
            throw new AuthException(2, transform(true, new int[]{}, "").intern());
        }
        Lifecycle result = session.lookup(str, hashtable, str2);
        counter = stateB + 0x71;
        stateA = counter % 128;
        int next = opCounter;
        boolean passes;
        // An odd counter leaves passes false, so NullPointerException follows; an even one returns
        // the result only when opCounter + 1 is odd. For stateB 1 the counter is 52, and opCounter
        // 12 gives 13, so the result is returned.
        if (counter % 2 != 0) {
            next += 81;
            int reduced = next % 128;
            stateC = reduced;
            passes = false;
            reduced += 107;
            opCounter = reduced % 128;
        } else {
            int bumped = next + 1;
            stateC = bumped % 128;
            passes = bumped % 2 != 0;
        }
        if (passes) {
            return result;
        }
        throw new NullPointerException();
    }

    /**
     * Derives bytes from the first secret and the Base64-decoded second argument, using the key
     * source named by the third, and encodes them with flag 2 (NO_WRAP).
     */
    @Override
    public String encryptData(SecureString secureString, SecureString secureString2, SecureString str4) throws AuthException, GeneralSecurityException {
        int counter = stateB + 79;
        stateA = counter % 128;
        int decodeFlags;
        // Parity picks the decode flags: 1 (NO_PADDING) when odd, 0 (DEFAULT) when even. With
        // stateB 1, 1 + 79 = 80 is even, so DEFAULT is used.
        if (counter % 2 != 0) {
            int next = stateC + 115;
            opCounter = next % 128;
            decodeFlags = 1;
        } else {
            int next = opCounter + 65;
            stateC = next % 128;
            next = stateC + 65;
            opCounter = next % 128;
            decodeFlags = 0;
        }
        String encoded = Base64.encodeToString(DefaultKeySource.forName(str4.toString())
                .derive(secureString, Base64.decode(secureString2.toString(), decodeFlags)), 2
        );
        counter = stateA + 0x4f;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            int next = stateC + 7;
            opCounter = next % 128;
        }
        return encoded;
    }

    /**
     * The first argument is always decoded with DEFAULT flags; the second and third use NO_PADDING
     * on an even counter and DEFAULT otherwise, then go with length and the last secret to
     * StringCipher.decryptAll.
     */
    @Override
    public String[] decryptParts(SecureString secureString, SecureString secureString2, SecureString secureString3, int length, SecureString secureString4) throws AuthException {
        int base = stateC;
        int next = base + 105;
        opCounter = next % 128;
        int counter = stateA + 0x41;
        stateB = counter % 128;
        boolean noPadding;
        // With stateA 0, 0 + 65 = 65 is odd, so noPadding is false and opCounter is recomputed
        // from stateC + 45.
        if (counter % 2 == 0) {
            noPadding = true;
        } else {
            base += 45;
            opCounter = base % 128;
            noPadding = false;
        }
        byte[] first = Base64.decode(secureString.toString(), 0);
        String second = secureString2.toString();
        String[] parts;
        if (noPadding) {
            parts = StringCipher.decryptAll(first,
                    Base64.decode(second, 1),
                    Base64.decode(secureString3.toString(), 1),
                    length,
                    secureString4
            );
            next = stateC + 109;
            opCounter = next % 128;
        } else {
            parts = StringCipher.decryptAll(first,
                    Base64.decode(second, 0),
                    Base64.decode(secureString3.toString(), 0),
                    length,
                    secureString4
            );
        }
        return parts;
    }

    /**
     * Decodes str with DEFAULT flags and decrypts it through StringCipher.decryptWith with strArr
     * and the secret; the counter branches only change stateB and stateC.
     */
    @Override
    public String decryptPart(String str, String[] strArr, SecureString secureString) throws AuthException {
        int counter = stateA + 5;
        stateB = counter % 128;
        boolean odd = counter % 2 != 0;
        int next = opCounter;
        if (!odd) {
            next += 33;
            stateC = next % 128;
        } else {
            next += 47;
            stateC = next % 128;
        }
        String result = StringCipher.decryptWith(Base64.decode(str, 0), strArr, secureString);
        // Only the odd path rewrites stateC a second time, from the current opCounter.
        if (odd) {
            next = opCounter + 41;
            stateC = next % 128;
        }
        return result;
    }

    /**
     * Set by load and read by process and lookup; null means no session has been created.
     */
    private SessionRequest session = null;
    /**
     * Set by initValues to one of two constants, chosen by counter parity.
     */
    public static int magic = 0;
    /**
     * Source characters from which transform copies a slice; filled by initCharTable.
     */
    private static char[] charTable;
    /**
     * Supplies the step values buildString walks through; filled by initValues.
     */
    public static byte[] byteTable = null;
    // Counters that drive the branch selection of the obfuscated control flow.
    private static int opCounter;
    private static int stateA;
    private static int stateB;
    private static int stateC;

    static {
        // The tables are filled before the counters get their starting values, so transform and
        // buildString have data by the time any instance method runs.
        stateC = 1;
        initCharTable();
        initValues();
        stateA = 0;
        stateB = 1;
        int counter = opCounter + 109;
        stateC = counter % 128;
        if (counter % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * params holds offset, length, shift and rotation in that order. The slice is optionally
     * recoded from the input bytes, rotated, optionally reversed, then lowered by shift. It runs
     * under StateHolder.lock because every loop uses the shared StateHolder.index.
     */
    private static String transform(boolean reverse, int[] params, String input) {
        try {
            byte[] inputBytes = input != null ? input.getBytes("") : null;
            synchronized (StateHolder.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotateKey = params[3];
                char[] baseChars = charTable;
                char[] chars = new char[length];
                System.arraycopy(baseChars, offset, chars, 0, length);
                if (inputBytes != null) {
                    char[] temp = new char[length];
                    char prev = 0;
                    StateHolder.index = 0;
                    while (StateHolder.index < length) {
                        // Each output char is twice the source char minus the previous output,
                        // plus one when the input byte equals 1. Source 10 with byte 1 gives 21; a
                        // following source 10 with byte 0 gives 20 - 21, which wraps to 65535 as a
                        // char.
                        if ((inputBytes[StateHolder.index] ^ 1) == 0) {
                            temp[StateHolder.index] = (char)((chars[StateHolder.index] << 1) + 1 - prev);
                        } else {
                            temp[StateHolder.index] = (char)((chars[StateHolder.index] << 1) - prev);
                        }
                        prev = temp[StateHolder.index];
                        StateHolder.index++;
                    }
                    chars = temp;
                }
                // Moves the first rotateKey chars to the end: length 5 with rotateKey 2 turns
                // abcde into cdeab.
                if (rotateKey > 0) {
                    char[] temp = new char[length];
                    System.arraycopy(chars, 0, temp, 0, length);
                    System.arraycopy(temp, 0, chars, length - rotateKey, rotateKey);
                    System.arraycopy(temp, rotateKey, chars, 0, length - rotateKey);
                }
                if (reverse) {
                    char[] temp = new char[length];
                    StateHolder.index = 0;
                    while (StateHolder.index < length) {
                        temp[StateHolder.index] = chars[length - StateHolder.index - 1];
                        StateHolder.index++;
                    }
                    chars = temp;
                }
                if (shift > 0) {
                    StateHolder.index = 0;
                    while (StateHolder.index < length) {
                        // Subtracts params[2], which is the same value as shift.
                        chars[StateHolder.index] = (char)(chars[StateHolder.index] - params[2]);
                        StateHolder.index++;
                    }
                }
                return new String(chars);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Produces 2 * length + 8 bytes, starting from 3 * seed + 116 and reading byteTable from
     * position 4 - 4 * delta. The bytes become a String through the constructor whose high-byte
     * argument is 0, so each char is the byte's unsigned value.
     */
    private static String buildString(byte delta, byte length, int seed) {
        int value = 3 * seed + 116;
        byte[] table = byteTable;
        int count = 2 * length + 8;
        int current = 4 - 4 * delta;
        byte[] bytes = new byte[count];
        build:
        {
            int step;
            int written;
            int index;
            // Without a table, an odd counter throws NullPointerException; otherwise the loop
            // starts with the seed value as its step and nothing written yet.
            if (table == null) {
                int counter = stateC + 119;
                opCounter = counter % 128;
                if (counter % 2 != 0) {
                    throw new NullPointerException();
                }
                step = value;
                written = 0;
                index = current;
            } else {
                // With a table the seed is stored as the first byte, the first step is
                // table[current], and current takes the seed value for the loop.
                written = 1;
                bytes[0] = (byte) value;
                if (written == count) {
                    break build;
                }
                step = table[current];
                int counter = stateC + 81;
                opCounter = counter % 128;
                index = current;
                current = value;
            }
            while (true) {
                // Each new value is the previous one minus the step plus 2, truncated to a byte
                // when stored; index advances so the next step comes from the following table
                // entry.
                current = current - step + 2;
                index++;
                int counter = opCounter + 85;
                stateC = counter % 128;
                bytes[written++] = (byte) current;
                if (written == count) {
                    break;
                }
                step = table[index];
                counter = stateC + 81;
                opCounter = counter % 128;
            }
        }

        return new String(bytes, 0);
    }

    /**
     * With opCounter 0, counter is 31 (odd), so magic becomes 139; next is then 31 + 109 = 140,
     * which is even, so the method returns with opCounter 12. An odd sum there throws
     * NullPointerException instead.
     */
    public static void initValues() {
        int counter = opCounter + 31;
        int next = counter % 128;
        stateC = next;
        int value;
        if (counter % 2 != 0) {
            byteTable = new byte[]{};
            value = 139;
        } else {
            byteTable = new byte[]{};
            value = 7709;
        }
        magic = value;
        next += 109;
        opCounter = next % 128;
        if (next % 2 == 0) {
            return;
        }
        throw new NullPointerException();
    }

    public static void initCharTable() {
        charTable = new char[]{};
    }

    /**
     * Casting to the generic type T lets a checked throwable leave without being declared; the
     * RuntimeException return type lets callers write throw rethrow(...) to end a method.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
