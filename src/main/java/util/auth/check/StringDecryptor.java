/*
 * Keeps four int counters and a 64-bit key in static fields; calls update the counters, and their
 * parity picks each branch in verify and buildMessage. initKey sets the key during class
 * initialization. verify hands every cause except -106 to ErrorCodeMapper.check and returns its
 * answer. For -106 it throws WrappedCounterException, whose message buildMessage decodes through
 * decrypt. decrypt passes the text through CharPermuter under its lock, then XOR-mixes it with its
 * own first four chars and the key. Some parity outcomes throw a runtime exception instead of
 * giving a result.
 */
package util.auth.check;

import android.os.Process;

import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.otp.cap.WrappedCounterException;

import util.auth.crypto.ErrorCodeMapper;
import util.auth4.AuthException;
import util.auth.sync.CharPermuter;

public class StringDecryptor {
    /**
     * seed, pos, mark and cursor are shared by all callers without locking. Most writes store a
     * sum reduced modulo 128, and the parity of that sum chooses the next branch.
     */
    private static int seed;
    /**
     * Set only by initKey. decrypt multiplies it by a char offset, and the char cast keeps the low
     * 16 bits of the XOR.
     */
    private static long key;
    private static int pos;
    private static int mark;
    private static int cursor;

    static {
        cursor = 1;
        // initKey runs here so the key is set before any decrypt call can read it.
        initKey();
        pos = 0;
        mark = 1;
        // seed is still 0 at this point, so next is 43 and cursor ends at 43, replacing the 1 set
        // above.
        int next = StringDecryptor.seed + 43;
        StringDecryptor.cursor = next % 128;
        int parity = next % 2;
    }

    // Decodes an encoded string with the static key; the first four chars of the result are skipped
    private static String decrypt(final String s, final int threadPriority) {
        final char[] value = (s != null) ? s.toCharArray() : null;
        // CharPermuter.index and offset serve as this loop's counter, so holding the lock stops
        // two decodes here from sharing them.
        synchronized (CharPermuter.lock) {
            final char[] chars = CharPermuter.permute(StringDecryptor.key, value, threadPriority);
            CharPermuter.index = 4;
            // Positions 0 to 3 are never written, because the loop starts at 4. For example, at
            // index 4 the offset is 0, so only chars[0] is mixed in. At index 5 the char becomes
            // chars[5] ^ chars[1] ^ key.
            while (CharPermuter.index < chars.length) {
                CharPermuter.offset = CharPermuter.index - 4;
                chars[CharPermuter.index] = (char) (chars[CharPermuter.index] ^ chars[CharPermuter.index % 4] ^ CharPermuter.offset * StringDecryptor.key);
                ++CharPermuter.index;
            }
            // The array needs at least four chars; a shorter one gives a negative count and the
            // String constructor throws.
            return new String(chars, 4, chars.length - 4);
        }
    }
    
    public static boolean verify(final int cause) throws DeviceFingerprintException, PasswordManagerException, IdpStorageException, WrappedCounterException, AuthException {
        int current = StringDecryptor.pos;
        // This reduces to pos + 113, because a + b = 2(a|b) - (a^b). With pos at 0 it gives 113,
        // which is odd, so branch becomes 1.
        int next = ((current ^ 0x71 | current & 0x71) << 1) - ~-(~current & 0x71 | current & ~0x71) - 1;
        StringDecryptor.mark = next % 128;
        int exitCode = 2;
        int branch;
        // Even parity stores seed = cursor + 25 and takes branch 0, where the division by zero
        // throws ArithmeticException before cause is checked.
        if (next % 2 == 0) {
            int step = StringDecryptor.cursor + 25;
            StringDecryptor.seed = step % 128;
            int parity = step % 2;
            branch = 0;
        } else {
            branch = 1;
        }
        check: {
            if (branch != 0) {
                if (cause == -106) {
                    break check;
                }
            } else {
                try {
                    int trap = 59 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (cause == -106) {
                    break check;
                }
            }
            // This result is what verify returns whenever the call ends normally.
            final boolean value = ErrorCodeMapper.check(cause);
            int markValue = StringDecryptor.mark;
            // sum is mark + 52, and adjusted reduces to sum - 1, so pos becomes (mark + 51) % 128.
            // For example, mark 113 gives 164, so pos is 36, which is even, and value is returned.
            int sum = (markValue ^ 0x34) + ((markValue & 0x34) << 1);
            int adjusted = ((sum | 0xffffffff) << 1) - ~sum;
            StringDecryptor.pos = adjusted % 128;
            if (adjusted % 2 != 0) {
                int step = StringDecryptor.seed + 1;
                StringDecryptor.cursor = step % 128;
                // When step is odd, exitCode becomes 19 and the call ends in the
                // NullPointerException from throw null instead of returning value.
                exitCode = (step % 2 == 0 ? 39 : 56) != 56 ? 0 : 19;
            }
            if (exitCode != 19) {
                return value;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // -106 is reported as an exception carrying the decoded message
        throw new WrappedCounterException(buildMessage(cause));
    }
    
    /**
     * Returns the decoded text when n is -106 and null for any other n, while advancing the
     * counters; some parities throw ArithmeticException instead.
     */
    private static String buildMessage(final int n) {
        int next = StringDecryptor.seed + 37;
        StringDecryptor.cursor = next % 128;
        int branch;
        // Even next gives mark = (pos & 0x2d) >> 4, since an int shift uses only the low five bits
        // of 27812. masked lies in 0..45 there, so branch is 33. Odd next makes masked equal pos +
        // 31, and its parity picks the branch.
        if ((next % 2 == 0 ? 27 : 74) != 74) {
            int current = StringDecryptor.pos;
            int masked = (current | 0x2d) * 0 + (current & 0x2d);
            StringDecryptor.mark = masked >> 27812;
            if (masked + 5 != 0) {
                branch = 33;
            } else {
                branch = 23;
            }
        } else {
            int current = StringDecryptor.pos;
            int masked = ((current | 0x1f) << 1) - (current ^ 0x1f);
            StringDecryptor.mark = masked % 128;
            if (masked % 2 != 0) {
                branch = 33;
            } else {
                branch = 23;
            }
        }
        String decrypt = null;
        decode: {
            // Branch 23 always throws ArithmeticException from the division by zero.
            if (branch != 33) {
                try {
                    int trap = 25 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (n != -106) {
                    break decode;
                }
            } else if (n != -106) {
                break decode;
            }
            // Android thread priorities lie in -20..19, so priority + 20 lies in 0..39. Shifting
            // that right by 6 gives 0, so decrypt receives 1.
            decrypt = decrypt("", 1 - (Process.getThreadPriority(0) + 20 >> 6)).intern();
            int current = StringDecryptor.pos;
            int merged = current | 0x57;
            // This reduces to pos + 87, which is stored in mark.
            int sum = (merged << 1) - (~(current & 0x57) & merged);
            StringDecryptor.mark = sum % 128;
            if (sum % 2 != 0) {
                int step = StringDecryptor.seed + 11;
                StringDecryptor.cursor = step % 128;
                int parity = step % 2;
            }
        }
        int current = StringDecryptor.mark;
        // (c & 0x37) + (c | 0x37) equals c + 55, so pos becomes (mark + 55) % 128. An odd sum sets
        // exitCode to 88, whose path divides by zero and throws. An even sum returns decrypt.
        int sum = (current & 0x37) + (current | 0x37);
        StringDecryptor.pos = sum % 128;
        int exitCode;
        if (sum % 2 != 0) {
            int step = StringDecryptor.cursor + 79;
            StringDecryptor.seed = step % 128;
            int parity = step % 2;
            exitCode = 88;
        } else {
            int step = StringDecryptor.seed + 117;
            StringDecryptor.cursor = step % 128;
            exitCode = (step % 2 == 0 ? 0 : 1) != 1 ? 91 : 51;
        }
        if (exitCode != 88) {
            return decrypt;
        }
        try {
            int trap = 24 / 0;
            return decrypt;
        } catch (Throwable e) {
            throw e;
        }
    }
    
    /**
     * Calling this again just rewrites the same constant.
     */
    public static void initKey() {
        StringDecryptor.key = 8514615914116158479L;
    }
}
