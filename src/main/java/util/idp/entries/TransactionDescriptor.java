/*
 * Holds a numeric id, a list of EntryTypes and an EnumSet of Domain, and exposes them through the
 * Template getters. Every getter except getPrimitives also rewrites the shared static counters
 * dispatchIndex, serviceValue, modeValue and resultCode with modulo-128 arithmetic, and parity
 * checks on those counters choose the return path. Text such as the constructor's error message
 * and the description prefix is built by decode from the key table that initKeys loads during
 * class initialization. decode runs under StateHolder.lock because its loop counters live in
 * StateHolder's shared static fields.
 */
package util.idp.entries;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.EnumSet;
import java.util.List;

import util.auth.crypto.ArrayWiper;
import util.auth.shared.sync.StateHolder;
import util.template.EntryCollection;
import util.entry.EntryTypes;
import util.template.Template;

public class TransactionDescriptor implements Template {
    private static boolean useChars;
    /**
     * Starts at 1 and is recomputed modulo 128 by the instance methods, so it stays within 0 to
     * 127 after the first call.
     */
    private static int dispatchIndex = 1;
    private static char[] keyChars;
    private static boolean useBytes;
    private static int keyOffset;
    private static int resultCode;
    private static int modeValue;
    private static int serviceValue;
    private int id;
    private List<EntryTypes> primitives;
    private EnumSet<Domain> domains;

    static {
        // Must run before anything calls decode, because decode reads keyChars, keyOffset and the
        // two mode flags that initKeys sets.
        initKeys();
        resultCode = 0;
        modeValue = 1;
        // dispatchIndex is still 1 here, so next is 52 and serviceValue starts at 52.
        int next = dispatchIndex + 51;
        serviceValue = next % 128;
    }

    public TransactionDescriptor(int id, List<EntryTypes> primitives, EnumSet<Domain> domains) {
        ArrayWiper.wipe(new Object[]{});
        ArrayWiper.wipe(new Object[]{});
        // Only a negative id is rejected; primitives and domains are stored as given, with no null
        // check.
        if (id < 0) {
            throw new IllegalArgumentException(decode("", null, null, 126 - TextUtils.lastIndexOf("", '0', 0)).intern());
        }
        this.id = id;
        this.primitives = primitives;
        this.domains = domains;
    }

    /**
     * Decodes an obfuscated string by reading the input backwards and mapping each
     * value through the static key table.
     */
    private static String decode(String string, int[] codes, String chars, int offset) {
        try {
            char[] charInput = chars != null ? chars.toCharArray() : (char[]) null;
            byte[] byteS = string != null ? string.getBytes("") : (byte[]) null;
            // The loop index and length are StateHolder's static fields, so this lock keeps two
            // decodes from sharing and corrupting them.
            synchronized (StateHolder.lock) {
                char[] keyChars = TransactionDescriptor.keyChars;
                int keyOffset = TransactionDescriptor.keyOffset;
                char[] resultChars;
                int i;
                int index;
                int length;
                // useBytes and useChars are only ever set to true, in initKeys, so this byte
                // branch is the one that runs.
                if (useBytes) {
                    StateHolder.length = byteS.length;
                    resultChars = new char[StateHolder.length];
                    for (StateHolder.index = 0; StateHolder.index < StateHolder.length; StateHolder.index = StateHolder.index + 1) {
                        index = StateHolder.index;
                        length = StateHolder.length - 1;
                        i = StateHolder.index;
                        // Output position i reads the input from the end (element length-1-i), so
                        // the result comes out reversed; for a three-element input, result[0]
                        // comes from element 2. Each value plus offset indexes keyChars, and
                        // keyOffset is subtracted from the entry found.
                        resultChars[index] = (char) (keyChars[byteS[length - i] + offset] - keyOffset);
                    }
                    return new String(resultChars);
                } else if (useChars) {
                    StateHolder.length = charInput.length;
                    resultChars = new char[StateHolder.length];
                    for (StateHolder.index = 0; StateHolder.index < StateHolder.length; StateHolder.index++) {
                        index = StateHolder.index;
                        length = StateHolder.length - 1;
                        i = StateHolder.index;
                        resultChars[index] = (char) (keyChars[charInput[length - i] - offset] - keyOffset);
                    }
                    return new String(resultChars);
                } else {
                    StateHolder.length = codes.length;
                    resultChars = new char[StateHolder.length];
                    for (StateHolder.index = 0; StateHolder.index < StateHolder.length; StateHolder.index = StateHolder.index + 1) {
                        index = StateHolder.index;
                        length = StateHolder.length - 1;
                        i = StateHolder.index;
                        resultChars[index] = (char) (keyChars[codes[length - i] - offset] - keyOffset);
                    }
                    return new String(resultChars);
                }
            }
        } catch (Throwable thrown) {
            // Any exception, including the checked one getBytes may throw, leaves as-is without a
            // throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Public and unguarded, so calling it again reloads the table and flags while another thread
     * may be decoding.
     */
    public static void initKeys() {
        useBytes = true;
        keyChars = new char[]{};
        useChars = true;
        keyOffset = 227;
    }

    /**
     * The returned collection wraps this descriptor; the rest only updates the static counters.
     */
    public EntryCollection createTransactionData() {
        EntryCollection tdata = new ListEntryCollection(this);
        int service = serviceValue;
        int dispatchVal = service + 51;
        dispatchIndex = dispatchVal % 128;
        int passed;
        check: {
            if (dispatchVal % 2 == 0) {
                int mode = modeValue;
                int mixed = (mode ^ 0xffffff8c) & (~mode | 0x73);
                int zero = -(-((mode & 0x73) * 0));
                int combined = (mixed | zero) - (zero & mixed);
                resultCode = combined - 3786;
                if (combined * 2 != 0) {
                    passed = 0;
                    break check;
                }
            } else {
                int mode = modeValue;
                // mixed is mode XOR 0x41 and carry is the shared bits shifted left, so combined
                // equals mode + 0x41; with modeValue 1, mixed is 64, carry is 2 and combined is
                // 66.
                int mixed = mode & ~0x41 | ~mode & 0x41;
                int carry = -(-((mode & 0x41) << 1));
                int combined = (mixed & carry) + (carry | mixed);
                resultCode = combined % 128;
                // For 66 the remainder is 0, so the check falls through; with serviceValue 52,
                // service becomes 59 and so does dispatchIndex.
                if (combined % 2 != 0) {
                    passed = 0;
                    break check;
                }
            }
            service += 7;
            dispatchIndex = service % 128;
            passed = 1;
        }

        if (passed != 1) {
            try {
                int fault = 24 / 0;
                return tdata;
            } catch (Throwable error) {
                throw error;
            }
        }

        return tdata;
    }

    public String getDescription() {
        // Color.argb(0,0,0,0) is 0, so decode gets offset 127; the id is read through getId, which
        // also moves the counters.
        String name = decode("", null, null, Color.argb(0, 0, 0, 0) + 127).intern() + this.getId();
        int dispatchVal = serviceValue + 79;
        int nextIndex = dispatchVal % 128;
        dispatchIndex = nextIndex;
        // Works out to modeValue + 101; with modeValue 1 that is 102, even, so serviceValue is
        // left unchanged.
        int modValue = modeValue + 103 - 1 - 0 - 1;
        resultCode = modValue % 128;
        if (modValue % 2 != 0) {
            nextIndex += 57;
            serviceValue = nextIndex % 128;
        }

        return name;
    }

    public EnumSet<Domain> getDomains() {
        int service = serviceValue;
        int dispatchVal = service + 109;
        dispatchIndex = dispatchVal % 128;
        int mode = modeValue;
        // Adding the XOR to the shifted AND gives mode + 1; with modeValue 1 the sum is 2.
        int sum = (mode ^ 1) + ((mode & 1) << 1);
        int result = resultCode = sum % 128;
        // The stored set itself is returned, so callers that change it change this descriptor.
        EnumSet<Domain> domains = this.domains;
        int nextDispatch = service + 7;
        int nextIndex = nextDispatch % 128;
        dispatchIndex = nextIndex;
        // Sets modeValue to resultCode + 85; from a sum of 2 this gives 87, odd, so the else
        // branch runs and the method returns domains.
        int nextMode = result + 87 - 1 + 0 - 1;
        modeValue = nextMode % 128;
        int marker;
        if (nextMode % 2 == 0) {
            nextIndex += 105;
            serviceValue = nextIndex % 128;
            marker = 54;
        } else {
            service += 45;
            dispatchIndex = service % 128;
            marker = 24;
        }

        if (marker != 54) {
            return domains;
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    @Override
    public int getId() {
        int dispatchVal = serviceValue + 7;
        int nextIndex = dispatchIndex = dispatchVal % 128;
        int serviceVal = nextIndex + 21;
        serviceValue = serviceVal % 128;
        int mode = modeValue;
        int low = mode & 0x6f;
        int high = -(-(mode ^ 0x6f | low));
        // low is mode & 0x6f and high is mode | 0x6f, so sum is mode + 111 and is even only when
        // modeValue is odd.
        int sum = (low ^ high) + ((low & high) << 1);
        resultCode = sum % 128;
        if (sum % 2 == 0) {
            int id = this.id;
            // check is mode + 61, also even for an odd modeValue, so an odd modeValue returns the
            // id; with 87 from getDomains the sums are 198 and 148.
            int check = (mode & 0x3e) + (mode | 0x3e) + 0 - 1;
            resultCode = check % 128;
            if (check % 2 == 0) {
                return id;
            }
            try {
                throw null;
            } catch (Throwable error) {
                throw error;
            }
        }
        try {
            throw null;
        } catch (Throwable error) {
            throw error;
        }
    }

    @Override
    public List<EntryTypes> getPrimitives() {
        int x = modeValue;
        // Doubling the OR and subtracting the XOR gives x + 88.
        int shifted = ((x | 0x58) << 1) - (x ^ 0x58);
        // ~shifted is -shifted - 1, so mixed is shifted - 1, that is x + 87; for x = 87 it is 174,
        // even, so marker is 52 and primitives is returned directly.
        int mixed = ~shifted + ((shifted & ~0) << 1);
        resultCode = mixed % 128;
        int marker;
        if (mixed % 2 != 0) {
            int dispatchVal = dispatchIndex + 53;
            serviceValue = dispatchVal % 128;
            marker = 87;
        } else {
            marker = 52;
        }

        List<EntryTypes> list;
        if (marker != 52) {
            list = primitives;
            try {
                int fault = 25 / 0;
            } catch (Throwable error) {
                throw error;
            }
            int dispatchVal = dispatchIndex + 23;
            serviceValue = dispatchVal % 128;
        } else {
            list = primitives;
        }
        return list;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Returning RuntimeException lets decode write throw sneakyThrow(...), which the compiler
        // accepts as ending the catch block.
        throw (T) thrown;
    }
}
