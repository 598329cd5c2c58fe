/*
 * Static helpers that build an RSA PublicKey from raw modulus and exponent bytes, read the current
 * time from a Calendar, and turn encoded inputs into names. The output of decodeString is used as
 * the KeyFactory algorithm and the TimeZone id, and the output of decodeText names methods looked
 * up by reflection. decodeString runs a 16-round transform on two chars at a time, keyed by key1
 * to key4, which the static initializer sets through initKeys. decodeText builds each byte from
 * the one before it and an entry of table. counterA and counterB are updated modulo 128 around
 * several calls, and the parity of counterB picks the branch decodeText takes.
 */
package util.io2;

import android.view.View;
import android.view.ViewConfiguration;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Calendar;
import java.util.TimeZone;

import util.auth.sync.StateHolderRe;

public final class StringDecoder {

    /**
     * Round keys read on every round of decodeString; initKeys assigns all four.
     */
    public static char key3;
    public static char key4;
    public static char key1;
    public static char key2;
    /**
     * Kept below 128 by the modulo updates; counterB feeds the step whose parity selects
     * decodeText's setup branch.
     */
    public static int counterA;
    /**
     * Supplies the per-byte deltas subtracted in decodeText's loop.
     */
    public static final byte[] table;
    /**
     * Masked with 0x2e in createPublicKey to form the first seed passed to decodeText.
     */
    public static final int offset;
    public static int counterB;

    static {
        counterB = 1;
        // Runs during class initialization, so the keys are assigned before any static method of
        // this class can run.
        initKeys();
        table = new byte[]{};
        offset = 89;
        int step = counterA + 71;
        counterB = step % 128;
        int parity = step % 2;
    }

    public static void initKeys() {
        key1 = '\u73c5';
        key2 = '\u472e';
        key4 = '\u09b7';
        key3 = '\uc6f7';
    }

    /**
     * BigInteger(byte[]) reads big-endian two's complement, so a first byte with its high bit set
     * gives a negative modulus or exponent. If key generation fails, the failure becomes an
     * IllegalArgumentException. Its message and cause come from invoking, by reflection on the
     * original exception, the no-argument methods that decodeText names. The outer catch then
     * rethrows any Throwable unchecked.
     */
    public static PublicKey createPublicKey(byte[] modulusParam, byte[] exponentParam) {
        try {
            BigInteger modulusBigInteger = new BigInteger(modulusParam);
            BigInteger exponentBigInteger = new BigInteger(exponentParam);
            RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(modulusBigInteger, exponentBigInteger);

            try {
                return KeyFactory.getInstance(
                        decodeString("", View.MeasureSpec.getSize(0) + 3).intern())
                        .generatePublic(publicKeySpec);
            } catch (Exception e) {
                // first, second and third are -1, 1 and 0; all three are passed to decodeText as
                // its seeds.
                byte first = (byte) -1;
                byte second = (byte) -first;
                byte third = (byte) (second - 1);
                String message;
                try {
                    message = (String) Exception.class.getMethod(
                            decodeText(first, second, third), (Class<?>[]) null).invoke(e, (Object[]) null);
                } catch (Throwable throwable) {
                    // Reflection wraps an exception thrown by the invoked method in
                    // InvocationTargetException. Unwrapping rethrows the method's own exception
                    // when there is one, and the wrapper otherwise.
                    Throwable inner = throwable.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw throwable;
                }
                Throwable cause;
                try {
                    Class<Exception> exceptionClass = Exception.class;
                    byte position = (byte) (offset & 0x2e);
                    byte zero = (byte) 0;
                    cause = (Throwable) exceptionClass.getMethod(
                            decodeText(position, zero, (byte) zero), (Class<?>[]) null).invoke(e, (Object[]) null);
                } catch (Throwable throwable) {
                    Throwable inner = throwable.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw throwable;
                }
                throw new IllegalArgumentException(message, cause);
            }
        } catch (Throwable t) {
            // Lets checked exceptions, including the unwrapped reflective ones, leave a method
            // that declares no throws clause.
            throw sneakyThrow(t);
        }
    }

    /**
     * The zone named by decodeString changes only the calendar fields. getTimeInMillis returns
     * epoch milliseconds, which are the same for every zone.
     */
    public static long currentCalendarMillis() {
        int step = counterA + 9;
        counterB = step % 128;
        int parity = step % 2;

        long currentMillis = Calendar.getInstance(
                TimeZone.getTimeZone(
                        decodeString("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 3).intern())
        ).getTimeInMillis();

        int stepAfter = counterB + 125;
        counterA = stepAfter % 128;
        int parityAfter = stepAfter % 2;

        return currentMillis;
    }

    // Decrypts the text two chars at a time, 16 rounds per pair with the four round keys.
    public static String decodeString(String cipherText, int length) {
        char[] cipherText2 = cipherText != null ? cipherText.toCharArray() : null;
        // The read position lives in the shared StateHolderRe.index, so the lock keeps concurrent
        // decodes from moving each other's position.
        synchronized (StateHolderRe.lock) {
            char[] buffer = new char[cipherText2.length];
            StateHolderRe.index = 0;
            char[] plainBlock = new char[2];

            while (true) {
                int index = StateHolderRe.index;
                if (index >= cipherText2.length) {
                    // Only the first length chars of the decoded buffer are returned, so length
                    // must not exceed the number of chars decoded.
                    return new String(buffer, 0, length);
                }

                // Input is consumed in pairs, so cipherText is expected to have an even number of
                // chars.
                plainBlock[0] = cipherText2[index];
                index++;
                plainBlock[1] = cipherText2[index];

                // sum is an int that falls by 40503 each round: 58224, then 17721, then -22782,
                // and so on. The char casts below keep each result to 16 bits.
                int sum = 58224;

                // Each round first updates the second char from the first, then the first from the
                // new second. Reordering these steps or changing the sum schedule changes every
                // output char.
                for (int round = 0; round < 16; round++) {
                    char second = plainBlock[1];
                    char first = plainBlock[0];
                    // + binds tighter than ^, so this is (first+sum) ^ ((first<<4)+key1) ^
                    // ((first>>>5)+key2), truncated to 16 bits by the cast.
                    char updatedSecond = (char) (second - (first + sum ^ (first << 4) + key1 ^ (first >>> 5) + key2));
                    plainBlock[1] = updatedSecond;
                    // Grouped the same way: (updatedSecond+sum) ^ ((updatedSecond<<4)+key3), which
                    // is then XORed with ((updatedSecond>>>5)+key4).
                    int mixed = updatedSecond + sum ^ (updatedSecond << 4) + key3;
                    plainBlock[0] = (char) (first - ((updatedSecond >>> 5) + key4 ^ mixed));
                    sum -= 40503;
                }

                // Rereads the shared index, because the local index was advanced only to fetch the
                // second char. Writing at position and position+1 and then adding 2 keeps the
                // output aligned with the input.
                int position = StateHolderRe.index;
                buffer[position] = plainBlock[0];
                buffer[position + 1] = plainBlock[1];
                StateHolderRe.index = position + 2;
            }
        }
    }

    // Builds a string byte by byte, each byte derived from the previous one and the table.
    public static String decodeText(short indexSeed, byte lengthSeed, byte valueSeed) {
        int step = counterB + 11;
        counterA = step % 128;
        int numChars;
        int value;
        int tableIndex;
        byte[] source;
        byte[] buffer;
        int pos;

        // Odd step yields 23, which is not 66, so the first branch runs; even step takes the
        // second. For example, counterB 1 gives step 12, which is even, so the second branch runs.
        if ((step % 2 != 0 ? 23 : 66) != 66) {
            // With lengthSeed 0 this allocates 127 bytes; with lengthSeed 1, 126.
            numChars = (2 >> lengthSeed) + 125;
            value = 124 / (5 - valueSeed);
            tableIndex = indexSeed + 32;
            source = table;
            buffer = new byte[numChars];
            // Only a null table alters the first byte, to tableIndex - value - 9. Otherwise the
            // seed value is written as the first byte.
            if ((source == null ? 0 : 1) == 1) {
                pos = 1;
            } else {
                pos = 1;
                value = tableIndex + -value - 9;
            }
        } else {
            // Example: seeds 0, 0, 0 give 8 bytes, a first byte of 103, and table reads starting
            // at index 5, because tableIndex is incremented before each store.
            numChars = lengthSeed * 2 + 8;
            value = 103 - valueSeed * 3;
            tableIndex = indexSeed + 4;
            source = table;
            buffer = new byte[numChars];
            pos = 0;
            if (source == null) {
                value = tableIndex + -value - 9;
            }
        }

        // Each pass advances tableIndex, stores the current value and stops once numChars bytes
        // are filled. The next value is the previous one minus the table entry minus 9, truncated
        // to a byte when stored.
        while (true) {
            tableIndex++;
            buffer[pos] = (byte) value;
            if (++pos == numChars) {
                // The hibyte constructor with 0 maps each byte b to the char (b & 0xff), so byte
                // -1 becomes char 255.
                String decoded = new String(buffer, 0);
                int stepAfter = counterB + 69;
                counterA = stepAfter % 128;
                int parityAfter = stepAfter % 2;
                return decoded;
            }
            value = value + -source[tableIndex] - 9;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
