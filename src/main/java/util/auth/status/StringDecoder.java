/*
 * Computes a CRC-16 over a string's bytes and returns it rendered through a format pattern; both
 * the charset name and the pattern are produced by decrypt. hashString checks and encodes the
 * argument, formatHash turns the bytes into text, and computeHash runs the bit-by-bit register
 * update. decrypt deciphers char pairs with the four key chars, so initKeys, called from the
 * static initializer, must have set them before any decrypt call. hashString, formatHash and
 * computeHash all read and rewrite the static state fields, and the parity of those values selects
 * which branches run.
 */
package util.auth.status;

import android.view.ViewConfiguration;

import java.io.UnsupportedEncodingException;

import util.misc.ParamGuard;
import util.auth.sync.shared.StateHolder;

public class StringDecoder {

    /**
     * Key chars used by decrypt's rounds; they are set only in initKeys.
     */
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;

    /**
     * Shared counters, updated with modulo-128 arithmetic in most steps; whether a new value is
     * odd or even decides several branches.
     */
    private static int stateCounter = 1;
    private static int stateIndex;
    private static int stateValue;
    private static int stateLevel;

    static {
        initKeys();
        stateValue = 0;
        stateLevel = 1;
        final int next = stateCounter + 57;
        stateIndex = next % 128;
    }

    public static String hashString(final String str) {
        final int start = stateCounter + 89;
        stateIndex = start % 128;
        if (start % 2 != 0)
            stateValue = (stateLevel & 0x2f) / 0;
        else
            stateValue = (stateLevel + 0x79) % 128;
        ParamGuard.checkAllPresent(str);
        final String s;
        try {
            // The charset name comes from decrypt. If the JVM does not know that name, getBytes
            // throws UnsupportedEncodingException, which is rethrown unchecked as
            // IllegalArgumentException.
            s = formatHash(str.getBytes(decrypt("", 5 - (ViewConfiguration.getEdgeSlop() >> 16)).intern()));
        } catch (final UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
        int index = (stateCounter + 95) % 128;
        stateIndex = index;
        final int level = stateLevel + 0x65;
        final int value = level % 128;
        stateValue = value;
        if (level % 2 == 0) {
            stateCounter = (index + 9) % 128;
        }
        index += 91;
        stateCounter = index % 128;
        final int mixed = value + 0x23;
        stateLevel = mixed % 128;
        if (mixed % 2 == 0) {
            throw new NullPointerException();
        }
        return s;
    }

    private static String formatHash(final byte[] byteHash) {
        final int counter = stateCounter;
        stateIndex = (counter + 103) % 128;
        final int start = counter + 95;
        stateIndex = start % 128;
        if (start % 2 == 0) {
            stateLevel = (stateValue + 3) % 128;
        } else {
            final int flipped = stateValue ^ 1;
            stateLevel = flipped >>> (flipped % 0);
        }
        // The 16-bit checksum is boxed as an Integer and formatted with a pattern that is also
        // produced by decrypt.
        final String s = String.format(decrypt("", 4 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(), Integer.valueOf(computeHash(byteHash)));
        final int level = stateValue + 0x4d;
        stateLevel = level % 128;
        boolean done = false;
        if (level % 2 == 0) {
            final int index = stateCounter + 51;
            stateIndex = index % 128;
        } else {
            final int index = stateCounter + 107;
            stateIndex = index % 128;
            done = index % 2 == 0;
        }
        if (done) {
            return s;
        }
        throw new NullPointerException();
    }

    // CRC-16 with polynomial 0x1021 and initial value 0xFFFF, most significant bit first.
    private static int computeHash(final byte[] key) {
        final int start = stateValue + 0x4b;
        final int level = start % 128;
        stateLevel = level;
        if (start % 2 == 0) {
            stateCounter = (stateIndex + 77) % 128;
        } else {
            stateCounter = (stateIndex + 103) % 128;
        }
        final int l = key.length; // Number of (8-bit) byte in the key
        stateValue = (level + 0x33) % 128;
        int sum16 = 0xFFFF;
        int i = 0, count;
        // With an empty array the loop is skipped and the initial 0xFFFF is returned. The index i
        // is advanced inside the inner loop once all eight bits of the byte are done.
        while (i < l) {
            final int outerLevel = stateLevel;
            stateValue = (outerLevel + 0xf) % 128;
            final byte current = key[i];
            stateValue = (outerLevel + 0x77) % 128;
            count = 0;
            while (true) {
                if (count >= 8) {
                    i++;
                    final int next = stateLevel + 0x2b;
                    stateValue = next % 128;
                    if (next % 2 != 0) {
                        stateIndex = (stateCounter + 65) % 128;
                    }
                    break;
                }
                final int value = stateValue;
                final int mode = (value + 85) % 128;
                stateLevel = mode;

                final int dataBit;
                // Count 0 reads bit 7 and count 7 reads bit 0. The shift sign-extends negative
                // bytes, but masking with 1 keeps just the one bit.
                if (((current >> (7 - count)) & 1) == 1) {
                    final int next = mode + 0x79;
                    final int reduced = next % 128;
                    stateValue = reduced;
                    if (next % 2 != 0) {
                        final int index = stateCounter + 97;
                        stateIndex = index % 128;
                        if (index % 2 != 0) {
                            throw new NullPointerException();
                        }
                        dataBit = 0;
                    } else {
                        dataBit = 1;
                    }
                    stateLevel = (reduced + 0x19) % 128;
                } else {
                    stateCounter = (stateIndex + 73) % 128;
                    stateLevel = (value + 0x2f) % 128;
                    dataBit = 0;
                }

                final int topBit;
                // Bit 15 is the register's top bit. Bits shifted above it stay in the int but are
                // never read here, and the final mask drops them.
                if (((sum16 >> 15) & 1) == 1) {
                    stateCounter = (stateIndex + 83) % 128;
                    final int currentLevel = stateLevel;
                    stateValue = (currentLevel + 0x7b) % 128;
                    final int next = currentLevel + 0x47;
                    stateValue = next % 128;
                    if (next % 2 == 0) {
                        stateCounter = (stateIndex + 75) % 128;
                    }
                    topBit = 1;
                } else {
                    final int index = stateCounter + 81;
                    stateIndex = index % 128;
                    if (index % 2 != 0) {
                        throw new NullPointerException();
                    }
                    stateValue = (stateLevel + 0x49) % 128;
                    topBit = 0;
                }

                // The register shifts first, and the polynomial is XORed in only when the data bit
                // and the old top bit differ. For example, with register 0xFFFF, data bit 1 and
                // top bit 1 the bits match, so the register becomes 0x1FFFE with no XOR.
                sum16 <<= 1;
                if ((dataBit ^ topBit) != 0) {
                    stateCounter = (stateIndex + 51) % 128;
                    final int currentLevel = stateLevel;
                    stateValue = (currentLevel + 0x49) % 128;
                    sum16 ^= 0x1021;
                    final int next = stateIndex + 49;
                    stateCounter = next % 128;
                    if (next % 2 != 0) {
                        stateValue = (currentLevel + 0x59) % 128;
                    } else {
                        final int masked = currentLevel & 0x60;
                        stateValue = masked / masked - 1 + 14402;
                    }
                }
                count++;
                stateValue = (stateLevel + 0x29) % 128;
            }
        }
        stateLevel = (stateValue + 0x4f) % 128;
        // The mask cuts the register to its low 16 bits, so the result lies in 0 to 65535.
        return sum16 &  0xFFFF;
    }

    /**
     * Public and re-runnable; it resets the four keys that decrypt reads.
     */
    public static void initKeys() {
        keyA = 0x5994;
        keyB = 0xE7F3;
        keyC = 0x1228;
        keyD = 0xD4F7;
    }

    // Decodes the text in pairs of chars with a 16-round TEA-style cipher.
    private static String decrypt(final String message, final int length) {
        final char[] key = (message != null) ? message.toCharArray() : null;
        // StateHolder.position is a shared static cursor. Holding the lock stops a concurrent
        // decrypt call from moving it in the middle of this loop.
        synchronized (StateHolder.lock) {
            final char[] lhm = new char[key.length];
            StateHolder.position = 0;
            final char[] pair = new char[2];
            int i;
            // Input is consumed two chars at a time, so its length must be even, or reading
            // position + 1 goes past the end of the array.
            while ((StateHolder.position < key.length)) {
                pair[0] = key[StateHolder.position];
                pair[1] = key[StateHolder.position + 1];
                // Each pair starts from the same round value, which drops by 40503 after every one
                // of the 16 rounds.
                i = 58224;
                for (int j = 0; j < 16; j++) {
                    // Compound assignment narrows back to char, so each half wraps modulo 65536
                    // and never overflows.
                    pair[1] -= (pair[0] + i) ^ ((pair[0] << 4) + keyA) ^ ((pair[0] >>> 5) + keyB);
                    pair[0] -= ((pair[1] << 4) + keyD) ^ (pair[1] + i) ^ ((pair[1] >>> 5) + keyC);
                    i -= 40503;
                }
                lhm[StateHolder.position++] = pair[0];
                lhm[StateHolder.position++] = pair[1];
            }
            // Only the first length chars are returned, so length must lie between 0 and the
            // message length.
            return new String(lhm, 0, length);
        }
    }

}
