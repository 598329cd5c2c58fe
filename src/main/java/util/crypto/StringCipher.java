/*
 * Turns passwords, salts and strings into Base64 text by passing assembled byte buffers to the
 * transform that ConfiguredKeySource.forKey returns for a spec. encrypt derives a 16-byte key from
 * the password and a two-part salt, builds the payload with mix, transforms it and encodes it;
 * digest hashes a list of strings into a buffer after a fixed prefix; encryptParts transforms a
 * prefix plus two arrays and splits the result into two Base64 halves. decode rebuilds text from
 * the shared chars table, and buildName builds a method name from keyBytes that is invoked
 * reflectively to read a caught exception's message. The static counters are read and rewritten by
 * almost every method, so they form shared mutable state across calls.
 */
package util.crypto;

import android.util.Base64;
import util.app.auth.sync.StateHolder;
import util.app.crypto.digest.MessageHasher;
import util.auth4.AuthException;
import util.crypto2.CipherUtil;
import util.app.crypto.spec.BlockSource;
import util.io2.SecureString;

class StringCipher {
    /**
     * Shared character table that decode slices by offset and length; set by initTable, so
     * initTable must run before any decode call.
     */
    private static char[] chars;
    // Counters that only steer the opaque branch conditions below.
    private static int tickA;
    private static int tickB;
    private static int tickC;
    private static int tickD;
    /**
     * Byte table that buildName walks, one entry per output byte after the first.
     */
    public static byte[] keyBytes;
    public static int keyLen;

    static {
        tickB = 1;
        keyBytes = null;
        // The tables are filled before anything else in the class can read them, since decode and
        // buildName dereference chars and keyBytes.
        initTable();
        initKey();
        tickC = 0;
        tickD = 1;
        int step = tickA + 31;
        tickB = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Slices spec[1] chars from chars at spec[0], then applies, in this order, mask unpacking, a
     * left rotation by spec[3], optional reversal, and subtraction of spec[2] from every char; the
     * order matters because each step works on the previous step's output.
     */
    private static String decode(boolean reverse, int[] spec, String mask) {
        try {
            byte[] bits;
            if (mask == null) {
                bits = null;
            } else {
                bits = mask.getBytes("");
            }
            // StateHolder.index serves as the loop counter in every loop here, so the lock keeps
            // two decode calls from advancing the same counter.
            synchronized (StateHolder.lock) {
                int offset = spec[0];
                int length = spec[1];
                int shift = spec[2];
                int rotation = spec[3];
                char[] buffer = new char[length];
                System.arraycopy(chars, offset, buffer, 0, length);
                // Each unpacked char is twice the stored char, plus one where the mask byte is 1,
                // minus the previous unpacked char; e.g. stored [3, 4] with mask [1, 0] gives
                // 3*2+1-0 = 7, then 4*2-7 = 1. The mask must hold at least length bytes.
                if (bits != null) {
                    char[] unpacked = new char[length];
                    StateHolder.index = 0;
                    char previous = 0;
                    while (StateHolder.index < length) {
                        if (bits[StateHolder.index] == 1) {
                            unpacked[StateHolder.index] = (char) ((buffer[StateHolder.index] * 2) + 1 - previous);
                        } else {
                            unpacked[StateHolder.index] = (char) ((buffer[StateHolder.index] * 2) - previous);
                        }
                        previous = unpacked[StateHolder.index];
                        StateHolder.index++;
                    }
                    buffer = unpacked;
                }
                // Rotates left by rotation positions: for "abcde" with rotation 2, copy[0..1]
                // lands at buffer[3..4] and copy[2..4] at buffer[0..2], giving "cdeab". Rotation
                // must not exceed length.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(buffer, 0, copy, 0, length);
                    System.arraycopy(copy, 0, buffer, length - rotation, rotation);
                    System.arraycopy(copy, rotation, buffer, 0, length - rotation);
                }
                // Mirrors the buffer so index i takes the char from length - 1 - i.
                if (reverse) {
                    char[] reversed = new char[length];
                    StateHolder.index = 0;
                    while (StateHolder.index < length) {
                        reversed[StateHolder.index] = buffer[(length - StateHolder.index) - 1];
                        StateHolder.index++;
                    }
                    buffer = reversed;
                }
                if (shift > 0) {
                    StateHolder.index = 0;
                    while (StateHolder.index < length) {
                        buffer[StateHolder.index] = (char) (buffer[StateHolder.index] - spec[2]);
                        StateHolder.index++;
                    }
                }
                return new String(buffer);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public StringCipher() {
    }

    /**
     * Resets the shared char table that decode reads.
     */
    public static void initTable() {
        chars = new char[]{};
    }

    /**
     * Fills keyBytes, the table buildName reads, and sets keyLen to 168.
     */
    public static void initKey() {
        int base = tickB;
        tickA = (base + 21) % 128;
        keyBytes = new byte[]{};
        keyLen = 168;
        int step = base + 41;
        tickA = step % 128;
        if (step % 2 != 0) {
            int zero = 30 / 0;
        }
    }

    // Joins head, body, salt and tail into one buffer.
    private static byte[] mix(byte[] head, byte[] body, byte[] salt, byte[] tail) {
        int step = tickA + 73;
        int saved = step % 128;
        tickB = saved;
        int base = tickD;
        step = base + 107;
        tickC = step % 128;
        boolean shifted = false;
        if (step % 2 != 0) {
            step = saved + 71;
            tickA = step % 128;
            shifted = step % 2 == 0;
        }
        int length;
        if (shifted) {
            length = head.length >> salt.length;
        } else {
            length = head.length + salt.length;
            if (body == null) {
                tickA = (saved + 107) % 128;
            }
        }
        // The body contributes to the total length only when present; the salt and head are always
        // counted in the plain path, so both must be non-null.
        if (body != null) {
            step = base + 41;
            int next = step % 128;
            tickC = next;
            if (step % 2 == 0) {
                tickB = (tickA + 53) % 128;
            }
            length += body.length;
            tickD = (next + 47) % 128;
        }
        if (tail != null) {
            step = tickA + 7;
            tickB = step % 128;
            if (step % 2 != 0) {
                int current = tickD;
                tickC = (current + 47) % 128;
                length += tail.length;
                tickC = (current + 109) % 128;
            }
        }
        // Layout is head at 0, then body, then salt, then tail; e.g. head 3, body 2, salt 4 and no
        // tail give 9 bytes with the body at 3..4 and the salt at 5..8.
        byte[] result = new byte[length];
        System.arraycopy(head, 0, result, 0, head.length);
        int offset = head.length;
        boolean copyBody;
        if (body != null) {
            tickA = (tickB + 97) % 128;
            copyBody = true;
        } else {
            step = tickB + 81;
            tickA = step % 128;
            copyBody = step % 2 != 0;
        }
        if (copyBody) {
            tickD = (tickC + 89) % 128;
            System.arraycopy(body, 0, result, offset, body.length);
            offset += body.length;
            step = tickC + 87;
            tickD = step % 128;
            if (step % 2 == 0) {
                tickA = (tickB + 75) % 128;
            }
        }
        System.arraycopy(salt, 0, result, offset, salt.length);
        offset += salt.length;
        if (tail != null) {
            tickC = (tickD + 43) % 128;
            System.arraycopy(tail, 0, result, offset, tail.length);
            step = tickC + 105;
            tickD = step % 128;
            if (step % 2 == 0) {
                tickB = (tickA + 25) % 128;
            }
        }
        step = tickA + 103;
        tickB = step % 128;
        boolean done;
        if (step % 2 != 0) {
            step = tickD + 67;
            tickC = step % 128;
            done = step % 2 == 0;
        } else {
            step = (tickD ^ 1) - (tickD | 1) / 0;
            tickC = step * 22439;
            done = step << 3 == 0;
        }
        if (done) {
            return result;
        }
        throw null;
    }

    /**
     * Derives the key from password and saltHead followed by saltTail, then transforms the mix of
     * prefix, body, saltHead and trailer; note the payload carries only saltHead, not the full
     * salt. Body and cipherSpec must be non-null on the success path.
     */
    public static String encrypt(SecureString prefix, SecureString password, int iterations, byte[] saltTail,
            byte[] trailer, byte[] saltHead, SecureString body, SecureString cipherSpec) throws AuthException {
        int current = (tickC + 11) % 128;
        tickD = current;
        if (prefix != null) {
            int step = current + 11;
            tickC = step % 128;
            if (step % 2 != 0) {
                tickA = (tickB + 11) % 128;
                int zero = 22 / 0;
                if (password != null) {
                    tickA = (tickB + 91) % 128;
                }
            } else if (password == null) {
                tickB = (tickA + 35) % 128;
            }
            if (password != null && saltTail != null) {
                step = current + 87;
                tickC = step % 128;
                if (step % 2 != 0) {
                    throw null;
                }
                if (saltHead != null) {
                    // Joins saltHead then saltTail; two 8-byte halves give a 16-byte salt for the
                    // key derivation.
                    byte[] salt = new byte[saltHead.length + saltTail.length];
                    System.arraycopy(saltHead, 0, salt, 0, saltHead.length);
                    System.arraycopy(saltTail, 0, salt, saltHead.length, saltTail.length);
                    // The final argument asks deriveKey for a 16-byte key, and 16 is passed again
                    // as the transform size.
                    byte[] key = CipherUtil.deriveKey(BlockSource.algorithm, password.toByteArray(), salt, iterations, 16);
                    byte[] data = mix(prefix.toByteArray(), body.toByteArray(), saltHead, trailer);
                    // Flag 2 is Base64.NO_WRAP, so the result has no line breaks.
                    String result = Base64.encodeToString(ConfiguredKeySource.forKey(cipherSpec).transform(key, data, 16), 2);
                    step = tickB + 95;
                    tickA = step % 128;
                    if (step % 2 != 0) {
                        int value = tickD;
                        int quotient = (value & 0) / 1 / (value | 0);
                        tickC = (quotient / (quotient & 0)) >>> 17238;
                    } else {
                        tickC = (tickD + 77) % 128;
                    }
                    return result;
                }
            }
        }
        // A null prefix, password, saltTail or saltHead ends here as an AuthException with code 2.
        throw new AuthException(2, decode(true, new int[]{}, "").intern());
    }

    /**
     * Feeds each string in parts into a MessageHasher, writes the digest after a fixed prefix in
     * one buffer, and transforms that buffer with input passed as the key and the digest size as
     * the size; any Exception along the way becomes an AuthException with code 1.
     */
    public static String digest(byte[] input, String[] parts, SecureString spec) throws AuthException {
        try {
            Exception failure;
            fail: {
                MessageHasher hasher;
                int size;
                byte[] bytes;
                byte[] buffer;
                try {
                    hasher = new MessageHasher();
                    size = hasher.digestSize();
                    bytes = decode(true, new int[]{}, "").intern()
                            .getBytes(decode(true, new int[]{}, "").intern());
                    // The buffer reserves exactly digestSize bytes after the prefix so doFinal can
                    // write the digest at offset bytes.length.
                    buffer = new byte[bytes.length + size];
                    System.arraycopy(bytes, 0, buffer, 0, bytes.length);
                } catch (Exception e) {
                    failure = e;
                    break fail;
                }
                tickC = (tickD + 29) % 128;
                int i = 0;
                while (true) {
                    next: {
                        String result;
                        try {
                            // Once every part has been hashed, the loop falls through to finish
                            // the digest; an empty parts array goes straight to doFinal.
                            if (i < parts.length) {
                                break next;
                            }
                            hasher.doFinal(buffer, bytes.length);
                            result = Base64.encodeToString(ConfiguredKeySource.forKey(spec).transform(input, buffer, size), 2);
                        } catch (Exception e) {
                            failure = e;
                            break;
                        }
                        int step = tickD + 35;
                        tickC = step % 128;
                        if (step % 2 == 0) {
                            return result;
                        }
                        throw null;
                    }
                    int step = tickC + 121;
                    tickD = step % 128;
                    try {
                        byte[] part = parts[i].getBytes(decode(true, new int[]{}, "").intern());
                        if (step % 2 == 0) {
                            hasher.update(part, 1, part.length);
                            i += 124;
                        } else {
                            hasher.update(part, 0, part.length);
                            i++;
                        }
                    } catch (Exception e) {
                        failure = e;
                        break;
                    }
                    tickC = (tickD + 19) % 128;
                }
            }
            // Every caught failure reaches here with its exception; the name from buildName is
            // looked up on Exception and called with no arguments to obtain the message text.
            String message;
            try {
                byte b = (byte) -1;
                byte b1 = (byte) (b + 1);
                message = (String) Exception.class.getMethod(buildName(b, b1, b1), (Class<?>[]) null)
                        .invoke(failure, (Object[]) null);
            } catch (Throwable th) {
                // Method.invoke wraps a thrown exception in InvocationTargetException, so its
                // cause is rethrown to surface the original error.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            throw new AuthException(1, message);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Concatenates a prefix, first and second, transforms the result to size bytes, and returns
     * the two halves as Base64 strings; a null transform output or any Exception becomes an
     * AuthException with code 1.
     */
    public static String[] encryptParts(byte[] first, byte[] second, byte[] key, int size, SecureString spec) throws AuthException {
        try {
            tickC = (tickD + 49) % 128;
            String[] parts;
            try {
                byte[] bytes = decode(false, new int[]{}, "").intern()
                        .getBytes(decode(true, new int[]{}, "").intern());
                byte[] buffer = new byte[bytes.length + first.length + second.length];
                System.arraycopy(bytes, 0, buffer, 0, bytes.length);
                System.arraycopy(first, 0, buffer, bytes.length, first.length);
                System.arraycopy(second, 0, buffer, bytes.length + first.length, second.length);
                byte[] output = ConfiguredKeySource.forKey(spec).transform(key, buffer, size);
                if (output == null) {
                    throw new Exception(decode(true, new int[]{}, "").intern());
                }
                parts = new String[2];
                // Each half is size / 2 bytes; size 32 gives output[0..15] and output[16..31],
                // while an odd size such as 33 leaves the last byte unused.
                int half = size / 2;
                byte[] chunk = new byte[half];
                System.arraycopy(output, 0, chunk, 0, half);
                parts[0] = Base64.encodeToString(chunk, 2);
                // Reusing chunk is sound because parts[0] was already encoded into an immutable
                // String.
                System.arraycopy(output, half, chunk, 0, half);
                parts[1] = Base64.encodeToString(chunk, 2);
            } catch (Exception e) {
                byte b = (byte) -1;
                byte b1 = (byte) (b + 1);
                byte b2 = b1;
                String message;
                try {
                    message = (String) Exception.class.getMethod(buildName(b, b1, b2), (Class<?>[]) null)
                            .invoke(e, (Object[]) null);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                throw new AuthException(1, message);
            }
            tickD = (tickC + 95) % 128;
            return parts;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Produces count*3 + 8 bytes, so count 0 gives 8; each byte after the first adds the next
     * keyBytes entry plus 2 to the previous one, reading entries from index start + 5 upward.
     */
    private static String buildName(int start, int count, int seed) {
        int value = 116 - seed * 4;
        int index = start + 4;
        int length = count * 3 + 8;
        byte[] table = keyBytes;
        byte[] out = new byte[length];
        int last = length - 1;
        if (table == null) {
            int step = tickA + 111;
            tickB = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            value = index + last + 2;
        }
        int pos = 0;
        while (true) {
            index++;
            out[pos] = (byte) value;
            if (pos == last) {
                // The two-argument String constructor with high byte 0 maps each byte to the char
                // with the same low 8 bits, so values wrap into the 0..255 range.
                return new String(out, 0);
            }
            pos++;
            byte b = table[index];
            tickA = (tickB + 121) % 128;
            value = value + b + 2;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
