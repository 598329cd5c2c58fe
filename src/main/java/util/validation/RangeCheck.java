package util.validation;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import util.auth.status.AuthException;
import util.auth3.AuthNode;
import util.labels.PackedMessage;
import util.auth.shared.sync.ShiftDecodeState;

public class RangeCheck implements Validator {

    /**
     * Inclusive lower bound, compared against the node name's length.
     */
    private final int minValue;
    /**
     * Inclusive upper bound: a name passes only when its length is at most this value.
     */
    private final int actual;
    /**
     * The static counters below are shared by all instances and are kept in 0..127 by the % 128 in
     * every assignment.
     */
    private static int counter = 1;
    private static int state = 0;
    private static int index = 1;
    private static int flag = 0;
    private static char[] table;

    static {
        initTable();
        // At class load counter is 1, so flag starts at (1 + 101) % 128 = 102.
        flag = (counter + 101) % 128;
    }

    public RangeCheck(int minValue, int actual) {
        this.minValue = minValue;
        this.actual = actual;
    }

    public static void initTable() {
        table = new char[]{};
    }

    // Copies a slice of the character table and undoes the mask, rotation, reversal and shift.
    private static String deobfuscate(boolean reverse, int[] params, String mask) {
        // ISO-8859-1 gives exactly one byte per char, so mask bit i lines up with char i; a null
        // mask skips the unmasking step.
        byte[] maskBytes = mask != null ? mask.getBytes(StandardCharsets.ISO_8859_1) : null;
        String result;
        // ShiftDecodeState.index serves as the loop counter of every pass and is shared with other
        // callers, so the whole decode holds its lock.
        synchronized (ShiftDecodeState.lock) {
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = table;
            char[] chars = new char[length];
            System.arraycopy(source, offset, chars, 0, length);
            // Each output char is twice the input char, plus the mask bit, minus the previous
            // output char; for chars {5, 3} with mask bits {1, 0}: 10 + 1 - 0 = 11, then 6 - 11
            // wraps to 65531. The mask must be at least length bytes long.
            if (maskBytes != null) {
                char[] decoded = new char[length];
                ShiftDecodeState.index = 0;
                char previous = '\0';
                while (true) {
                    int position = ShiftDecodeState.index;
                    if (position >= length) {
                        break;
                    }
                    if (maskBytes[position] == 1) {
                        decoded[position] = (char) ((chars[position] << 1) + 1 - previous);
                    } else {
                        decoded[position] = (char) ((chars[position] << 1) - previous);
                    }
                    previous = decoded[position];
                    position++;
                    ShiftDecodeState.index = position;
                }
                chars = decoded;
            }
            // Left-rotates by rotation, which must not exceed length: "abcde" with rotation 2
            // becomes "cdeab", because the first two chars move to index rest = 3.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int rest = length - rotation;
                System.arraycopy(copy, 0, chars, rest, rotation);
                System.arraycopy(copy, rotation, chars, 0, rest);
            }
            if (reverse) {
                char[] reversed = new char[length];
                ShiftDecodeState.index = 0;
                while (true) {
                    int position = ShiftDecodeState.index;
                    if (position >= length) {
                        break;
                    }
                    reversed[position] = chars[length - position - 1];
                    position++;
                    ShiftDecodeState.index = position;
                }
                chars = reversed;
            }
            // Subtracts the shift from every char; params[2] is the same value as shift.
            if (shift > 0) {
                ShiftDecodeState.index = 0;
                while (true) {
                    int position = ShiftDecodeState.index;
                    if (position >= length) {
                        break;
                    }
                    chars[position] -= params[2];
                    position++;
                    ShiftDecodeState.index = position;
                }
            }
            result = new String(chars);
        }
        return result;
    }

    @Override
    public void validate(AuthNode authNode) throws AuthException {
        int localCounter = counter;
        flag = (localCounter + 7) % 128;
        flag = (localCounter + 17) % 128;
        int localState = state;
        index = (localState + 9) % 128;
        // The value checked is the name's character count, not its content.
        int level = authNode.getName().length();

        boolean isValid = false;
        if (level >= minValue) {
            flag = (counter + 27) % 128;
            isValid = true;
        }

        if (isValid) {
            int localIndex = index;
            int next = localIndex + 17;
            state = next % 128;
            int branch;
            // The parity of index + 17 picks the branch; on the even side flag + 95 decides
            // between 84 and 28.
            if (next % 2 != 0) {
                branch = 65;
            } else {
                int localFlag = flag + 95;
                counter = localFlag % 128;
                branch = localFlag % 2 == 0 ? 84 : 28;
            }
            if (branch != 28) {
                int max = actual;
                // Always throws ArithmeticException.
                int trap = 14 / 0;
                if (max >= level) {
                    state = (localIndex + 79) % 128;
                    return;
                }
            } else {
                // Passing needs minValue <= length <= actual; for minValue 3, actual 8 and a name
                // of length 5, the method returns here.
                if (actual >= level) {
                    state = (localIndex + 79) % 128;
                    return;
                }
                counter = (flag + 65) % 128;
            }
        }
        // Reached when the length is below minValue or above actual; intern returns the JVM's
        // shared instance of the rebuilt pattern, which is then formatted with the default locale.
        String message = String.format(Locale.getDefault(),
            deobfuscate(true, new int[]{ }, "").intern(),
            minValue, actual);
        throw new PackedMessage(authNode, message);
    }
}
