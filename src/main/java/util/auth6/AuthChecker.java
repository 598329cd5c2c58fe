/*
 * Checks whether the byte source returned by getFiller produces varied output, and throws an
 * AuthException when it does not. verify fills a 5- or 2-byte array and returns normally only if
 * those bytes are not all equal and a fresh draw in checkRandom fails to match them. Otherwise it
 * builds a message through reflection, decodeString and decode, then throws. Every method reads
 * and rewrites the shared static counters state and mode modulo 128. Their parity picks array
 * sizes and branches, and in some cases an unchecked exception instead of a normal return, so each
 * call's outcome depends on all earlier calls.
 */
package util.auth6;

import android.graphics.Color;
import android.view.KeyEvent;
import util.auth.codec6.AuthException;
import util.auth.codec6.RandomFiller;

public final class AuthChecker
{
    /**
     * Byte table that verify and decodeString read at fixed indices.
     */
    public static byte[] resultBytes = null;
    public static int codeValue = 0;
    /**
     * Private and never assigned in this class, so getFiller falls back to filler whenever its
     * parity allows.
     */
    private static RandomFiller randomFiller;
    /**
     * Mixed into each character in decode, multiplied by the character's index.
     */
    private static long seed;
    /**
     * Source table that decode reads, starting at a caller-supplied offset.
     */
    private static char[] chars;
    // Rolling counters; their parity selects the branch taken in each method.
    private static int state;
    private static int mode;
    /**
     * Default source, created once in the static block.
     */
    private static final RandomFiller filler;

    static {
        // Both tables must be set before any method reads them. After this block state is (1 + 69)
        // % 128 = 70 and mode is 1.
        initResultBytes();
        AuthChecker.state = 0;
        AuthChecker.mode = 1;
        initChars();
        filler = new StrongRandom();
        AuthChecker.state = (AuthChecker.mode + 69) % 128;
    }

    /**
     * Returns true only when every fresh draw equals array, meaning the source repeated itself.
     * Odd mode gives a 5-byte buffer and two draws. Even mode gives a 2-byte buffer and a single
     * draw, because round starts at 1.
     */
    private static boolean checkRandom(final byte[] array) {
        AuthChecker.mode = (AuthChecker.state + 95) % 128;
        final byte[] buffer;
        final RandomFiller source;
        int round;
        if (AuthChecker.mode % 2 != 0) {
            buffer = new byte[5];
            source = getFiller();
            round = 0;
        }
        else {
            buffer = new byte[2];
            source = getFiller();
            round = 1;
        }
        AuthChecker.mode = (AuthChecker.state + 71) % 128;
        while (round < 2) {
            AuthChecker.state = (AuthChecker.mode + 3) % 128;
            source.nextBytes(buffer);
            // After the first mismatch, the parity of mode decides between returning false and
            // throwing ArithmeticException.
            if (!arraysEqual(buffer, array)) {
                AuthChecker.state = (AuthChecker.mode + 109) % 128;
                AuthChecker.mode = (AuthChecker.state + 99) % 128;
                if (AuthChecker.mode % 2 != 0) {
                    return false;
                }
                // Even parity deliberately faults.
                throw new ArithmeticException("/ by zero");
            }
            ++round;
            AuthChecker.mode = (AuthChecker.state + 125) % 128;
        }
        // All draws matched; odd mode returns true and even mode throws NullPointerException.
        AuthChecker.mode = (AuthChecker.state + 123) % 128;
        if (AuthChecker.mode % 2 != 0) {
            return true;
        }
        throw new NullPointerException();
    }

    /**
     * Builds capacity characters from chars, starting at offset.
     */
    private static String decode(final char c, final int capacity, final int offset) {
        AuthChecker.state = (AuthChecker.mode + 125) % 128;
        final char[] value = new char[capacity];
        int index = 0;
        while (index < capacity) {
            // state is not changed inside the loop, so step, and therefore the branch, is the same
            // for every index.
            final int step = AuthChecker.state + 35;
            AuthChecker.mode = step % 128;
            if (step % 2 != 0) {
                // index * seed is a long; the cast keeps only the low 16 bits. At index 0 the
                // result is just chars[offset] ^ c.
                value[index] = (char)(AuthChecker.chars[offset + index] ^ index * AuthChecker.seed ^ c);
                ++index;
                continue;
            }
            value[index] = (char)(AuthChecker.chars[offset << index] % (index & AuthChecker.seed) * c);
            // Jumping by 106 ends the loop after one pass for the 23-character call in verify.
            index += 106;
        }
        return new String(value);
    }

    public static void initChars() {
        AuthChecker.chars = new char[] {};
        AuthChecker.seed = 5795839859673831907L;
    }

    /**
     * Returns true when every byte equals array[0]. An empty array also returns true, since the
     * loop never runs.
     */
    private static boolean checkNonUniform(final byte[] array) {
        AuthChecker.state = (AuthChecker.mode + 57) % 128;
        final int length = array.length;
        AuthChecker.mode = (AuthChecker.state + 87) % 128;
        int n = 0;
        while (n < length) {
            final int current = AuthChecker.state;
            AuthChecker.mode = (current + 53) % 128;
            if (array[n] == array[0]) {
                ++n;
                AuthChecker.state = (AuthChecker.mode + 33) % 128;
                continue;
            }
            AuthChecker.mode = (current + 101) % 128;
            AuthChecker.mode = (current + 15) % 128;
            return false;
        }
        AuthChecker.state = (AuthChecker.mode + 55) % 128;
        return true;
    }

    public static void initResultBytes() {
        AuthChecker.resultBytes = new byte[] {};
        AuthChecker.codeValue = 105;
    }

    /**
     * On a length or element mismatch, the value returned comes from counter parity rather than
     * from the data. Lengths can differ when checkRandom's buffer size (5 or 2) differs from
     * verify's array size.
     */
    private static boolean arraysEqual(final byte[] array, final byte[] array2) {
        final int entry = AuthChecker.state;
        AuthChecker.mode = (entry + 73) % 128;
        if (array.length != array2.length) {
            final int step = AuthChecker.mode + 73;
            AuthChecker.state = step % 128;
            final boolean result = step % 2 != 0;
            final int next = AuthChecker.mode + 5;
            AuthChecker.state = next % 128;
            if (next % 2 == 0) {
                return result;
            }
            // Odd parity deliberately faults.
            throw new ArithmeticException("/ by zero");
        }
        // Overwrites the mode set at entry before the loop starts.
        AuthChecker.mode = (entry + 95) % 128;
        int n = 0;
        while (true) {
            if (n >= array.length) {
                final int done = AuthChecker.state + 35;
                AuthChecker.mode = done % 128;
                if (done % 2 != 0) {
                    return true;
                }
                throw new NullPointerException();
            }
            final int current = AuthChecker.state;
            AuthChecker.mode = (current + 101) % 128;
            if (array[n] != array2[n]) {
                final int step = AuthChecker.mode + 81;
                AuthChecker.state = step % 128;
                return step % 2 != 0;
            }
            ++n;
            AuthChecker.mode = (current + 37) % 128;
        }
    }

    /**
     * Reaching the code after the labeled block always ends in an exception: either the
     * AuthException or an unchecked exception from a call.
     */
    public static synchronized void verify() throws AuthException {
        final int entry = AuthChecker.state + 91;
        AuthChecker.mode = entry % 128;
        checks: {
            final byte[] array;
            // Odd entry draws 5 bytes; even entry draws 2.
            if (entry % 2 != 0) {
                array = new byte[5];
                getFiller().nextBytes(array);
                if (checkNonUniform(array)) {
                    // Uniform bytes skip the repeat check and go straight to the failure path.
                    break checks;
                }
            }
            else {
                array = new byte[2];
                getFiller().nextBytes(array);
                if (checkNonUniform(array)) {
                    break checks;
                }
            }
            // A false result is the only path that returns normally, and only when step is odd.
            if (!checkRandom(array)) {
                final int step = AuthChecker.state + 81;
                AuthChecker.mode = step % 128;
                if (step % 2 == 0) {
                    throw new ArithmeticException("/ by zero");
                }
                return;
            }
        }
        final char c = (char)(8654 - KeyEvent.getDeadChar(0, 0));
        // Color.argb(0, 0, 0, 0) packs to 0, so length is 23.
        final int length = Color.argb(0, 0, 0, 0) + 23;
        int intValue;
        try {
            final byte[] bytes = AuthChecker.resultBytes;
            final byte first = bytes[21];
            // Both the class name and the method name come from decodeString. The method is looked
            // up as static with one int parameter and invoked with 0.
            final Class<?> type = Class.forName(decodeString((byte)first, (byte)-bytes[7], (byte)first));
            final byte second = bytes[7];
            intValue = (Integer)type.getMethod(decodeString((byte)-second, (byte)bytes[21], (byte)-second), int.class).invoke(null, new Object[] { 0 });
        }
        catch (Throwable e) {
            // Rethrow the reflective target's own failure unchanged.
            final Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            // Failures with no cause, such as a failed lookup or cast, are rethrown as they are.
            throw sneakyThrow(e);
        }
        // For intValue 0 the offset is (20 >> 6) + 27 = 27.
        final String intern = decode(c, length, ((intValue + 20) >> 6) + 27).intern();
        throw new AuthException(intern);
    }

    // Rebuilds a string from a running sum over resultBytes.
    private static String decodeString(final int lengthSeed, final int offsetSeed, final short valueSeed) {
        // index starts at 20 - 17 * offsetSeed and the result holds 18 - lengthSeed bytes. The
        // first byte is 6 * valueSeed + 97. Each later byte adds source[index] - 2 after index is
        // incremented, so offsetSeed 1 starts at index 3 and first reads source[4].
        int index = 20 - offsetSeed * 17;
        final int length = 18 - lengthSeed;
        final byte[] source = AuthChecker.resultBytes;
        int value = valueSeed * 6 + 97;
        final byte[] result = new byte[length];
        int position = 0;
        if (source == null) {
            value = index + value - 2;
        }
        while (true) {
            final int next = position + 1;
            result[position] = (byte)value;
            index++;
            // A length of 1 returns after the first byte without reading source. The hibyte-0
            // String constructor turns each byte into the char with the same low 8 bits.
            if (next == length) {
                return new String(result, 0);
            }
            value = value + source[index] - 2;
            position = next;
        }
    }

    /**
     * Returns randomFiller if it is set. Otherwise it returns filler when entry + 39 is even and
     * throws NullPointerException when it is odd.
     */
    public static synchronized RandomFiller getFiller() {
        final int entry = AuthChecker.mode;
        AuthChecker.state = (entry + 81) % 128;
        RandomFiller result = AuthChecker.randomFiller;
        if (result == null) {
            final int step = entry + 39;
            AuthChecker.state = step % 128;
            if (step % 2 != 0) {
                throw new NullPointerException();
            }
            result = AuthChecker.filler;
            AuthChecker.state = (entry + 99) % 128;
        }
        else {
            AuthChecker.state = (entry + 37) % 128;
        }
        AuthChecker.mode = (AuthChecker.state + 89) % 128;
        return result;
    }

    /**
     * The cast to the type parameter is erased, so checked throwables pass through without a
     * throws clause. The RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
