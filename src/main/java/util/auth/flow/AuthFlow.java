/*
 * Checks incoming bit data against an expected length and records accepted data in a mode entry,
 * adding each stored length to a running total. process first runs the parent's processing in mode
 * 1, then compares computeLength() (base length plus the parent's total) with the data size and
 * offset, and hands matching data to store. run and check turn lookup and the parent's verify into
 * boolean results. Messages come from decrypt, which decodes slices of the static character table
 * under DecoderState.LOCK. The static fields seed, counter, state1 and state2 are shared by all
 * instances and rewritten by most methods, and several branches test their parity.
 */
package util.auth.flow;

import java.util.ArrayList;
import util.auth4.AuthException;
import util.auth.text.AuthLogger;
import util.auth.text.state.DecoderState;

class AuthFlow extends AuthBase {
    /**
     * Table that decrypt copies slices from; initChars sets it, and every offset and length passed
     * to decrypt must fall inside it.
     */
    private static char[] chars;

    /**
     * Returns the value of this instance's entry when name matches the decoded reference string,
     * ignoring case, and -1 otherwise; run treats a negative result as no match.
     */
    private int lookup(String name) {
        int next = counter + 33;
        AuthFlow.seed = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            int mixed = state1 + 73;
            AuthFlow.state2 = mixed % 128;
            int parity = mixed % 2;
        } else {
            int mixed = state1 - 7;
            AuthFlow.state2 = mixed << 6009;
            int parity = mixed % 4;
        }
        // A match yields 90, which skips this block, so only a case-insensitive match reaches
        // entry.getValue(); every return inside the block is -1.
        if ((name.equalsIgnoreCase(decrypt(true, new int[] {}, null).intern()) ? 90 : 78) != 90) {
            int seed = AuthFlow.seed;
            int step = seed + 5;
            counter = step % 128;
            if ((step % 2 == 0 ? 92 : 67) != 67) {
                int state2 = AuthFlow.state2;
                int mixed = ((state2 | 0xfffffff8) / 0 + (state2 ^ 0xfffffff8) >> 0) * 0;
                state1 = mixed >>> 30925;
                if (mixed + 2 == 0) {
                    return -1;
                }
            } else {
                int state2 = AuthFlow.state2;
                int mixed = ((state2 | 0x44) << 1) - (state2 ^ 0x44) - 0 - 1;
                state1 = mixed % 128;
                if (mixed % 2 == 0) {
                    return -1;
                }
            }
            seed += 107;
            counter = seed % 128;
            int parity = seed % 2;
            return -1;
        }
        int low = state1;
        int mixed = ((low | 0xd) << 1) - (low ^ 0xd);
        AuthFlow.state2 = mixed % 128;
        int parity = mixed % 2;
        // The value comes from the single entry built with the instance, not from anything derived
        // from name.
        int value = entry.getValue();
        int state2 = AuthFlow.state2;
        int flipped = state2 & ~0x23 | ~state2 & 0x23;
        int carry = (state2 & 0x23) << 1;
        int sum = ((flipped | carry) << 1) - (carry ^ flipped);
        state1 = sum % 128;
        if (sum % 2 != 0) {
            int step = counter + 109;
            AuthFlow.seed = step % 128;
            int stepParity = step % 2;
        }
        return value;
    }

    /**
     * Accepts data only when computeLength() differs from data.size() yet equals data.size() minus
     * getOffset(); every other outcome throws AuthException code 1 with the size, expected length
     * and limit in its message.
     */
    @Override
    public void process(BitVector data, boolean strict) throws AuthException {
        int state2 = AuthFlow.state2;
        int low = state2 & 0x55;
        int high = state2 | 0x55;
        int sum = (low & high) + (high | low);
        state1 = sum % 128;
        if (sum % 2 == 0) {
            int step = seed + 101;
            counter = step % 128;
            int parity = step % 2;
        }
        // Mode 1 is set before delegating so the parent processes in that mode; a failure there is
        // replaced by a new AuthException with code 1 and a decoded message.
        setMode(1);

        try {
            super.process(data, strict);
        } catch (AuthException e) {
            throw new AuthException(1,
                    decrypt(false, new int[] {}, "").intern());
        }

        int current = state1;
        int mixed = (current ^ 0x27) + ((current & 0x27) << 1);
        AuthFlow.state2 = mixed % 128;
        int step;
        if (mixed % 2 == 0) {
            step = counter + 57;
        } else {
            step = counter + 3;
        }
        seed = step % 128;
        int parity = step % 2;
        // Logs a decoded prefix followed by the data's string form before any length check runs.
        AuthLogger.log(false, getClass(), decrypt(true,
                new int[] {}, "").intern() + data.toString());
        // expected is getBaseLength() plus the parent's total, as computeLength adds them.
        int expected = computeLength();
        int size = data.size();
        // These lines give limit = size - getOffset(): adjusted is -(~(-offset)) = 1 - offset, and
        // ((a|b)<<1) - (a^b) equals a + b, so limit = size + (1 - offset) - 1. Example: size 40
        // and offset 8 give adjusted -7 and limit 32.
        int negOffset = -getOffset();
        int adjusted = -(~negOffset & ~0 | negOffset & 0);
        int limit = ((size | adjusted) << 1) - (size ^ adjusted) - 1;
        int branch;
        // A mismatch between expected and the raw size sets branch 17 and leads on; an exact match
        // goes straight to the throw.
        if (expected != data.size()) {
            int next = seed + 41;
            counter = next % 128;
            int nextParity = next % 2;
            branch = 17;
        } else {
            branch = 22;
        }

        if (branch != 22) {
            int mixState = AuthFlow.state2;
            int lowBits = mixState & 0x1d;
            int highBits = mixState ^ 0x1d | lowBits;
            int bitSum = (lowBits & highBits) + (highBits | lowBits);
            state1 = bitSum % 128;
            int bitParity = bitSum % 2;
            // Example: size 40, offset 8 and expected 32 pass both tests and are stored; with
            // offset 0 the limit equals the size, so no expected value can pass both.
            if (expected == limit) {
                this.store(expected, data);
                int after = seed + 55;
                counter = after % 128;
                int afterParity = after % 2;
                int last = state1;
                int lastLow = last & 0x45;
                int lastHigh = last ^ 0x45 | lastLow;
                int lastSum = ((lastLow | lastHigh) << 1) - (lastHigh ^ lastLow);
                AuthFlow.state2 = lastSum % 128;
                int lastParity = lastSum % 2;
                return;
            }
        }

        // The message joins decoded fragments with the actual size, the expected length and the
        // limit, in that order.
        throw new AuthException(1,
                decrypt(false, new int[]{}, "").intern() + data.size()
                        + decrypt(false, new int[]{}, "").intern()
                        + expected + decrypt(true, new int[]{}, "").intern()
                        + limit);
    }

    /**
     * Returns the parent's verify() result unchanged; the steps around the call only update the
     * shared static fields.
     */
    public boolean check() throws AuthException {
        int step = counter + 17;
        AuthFlow.seed = step % 128;
        int parity = step % 2;
        int state2 = AuthFlow.state2;
        int sum = (state2 & 0x17) + (state2 | 0x17);
        state1 = sum % 128;
        int sumParity = sum % 2;
        boolean result = super.verify();
        int seed = AuthFlow.seed;
        int next = seed + 109;
        counter = next % 128;
        int nextParity = next % 2;
        int current = state1;
        int mixed = (current & 0x13) + (current | 0x13);
        AuthFlow.state2 = mixed % 128;
        if (mixed % 2 == 0) {
            seed += 29;
            counter = seed % 128;
            int seedParity = seed % 2;
        }
        return result;
    }


    /**
     * Turns lookup's index for the decoded key into a boolean or an AuthException with code 2;
     * which arm runs depends on the parity of state1 + 119.
     */
    public boolean run() throws AuthException {
        int step = counter + 103;
        int next = step % 128;
        seed = next;
        int parity = step % 2;
        int mixed = state1 + 119;
        AuthFlow.state2 = mixed % 128;
        int mixedParity = mixed % 2;
        boolean result = false;
        int path;
        if (mixedParity == 0) {
            next += 53;
            counter = next % 128;
            int nextParity = next % 2;
            path = 1;
        } else {
            path = 0;
        }

        validate: {
            int index;
            if (path != 0) {
                index = lookup(decrypt(true, new int[]{}, null).intern());
                try {
                    int trap = 10 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                int marker;
                if (index >= 0) {
                    int after = seed + 45;
                    counter = after % 128;
                    int afterParity = after % 2;
                    marker = 8;
                } else {
                    marker = 3;
                }
                if (marker != 8) {
                    break validate;
                }
            } else {
                index = lookup(decrypt(true, new int[]{}, null).intern());
                // A negative index, which lookup returns for a name that does not match, breaks
                // out of validate to the code-2 throw.
                if ((index >= 0 ? 1 : 0) != 1) {
                    break validate;
                }
            }
            int current = state1;
            int low = current & 0x4b;
            int sum = ((current | 0x4b) & ~low) + (low << 1);
            AuthFlow.state2 = sum % 128;
            int sumParity = sum % 2;
            // Indices above 1 skip this block and fall through to the throw after validate; only 0
            // and 1 are logged here.
            if (index <= 1) {
                AuthLogger.log(false, getClass(),
                        decrypt(false, new int[] {}, "").intern() + index);
                // Index 0 takes the first arm and leaves result false; index 1 takes the else arm,
                // the only place result becomes true.
                if ((index == 1 ? 0 : 1) != 0) {
                    int value = state1;
                    int bits = value & 0x2f;
                    int mixedBits = ((value | 0x2f) & ~bits) - ~-(-(bits << 1)) - 1;
                    AuthFlow.state2 = mixedBits % 128;
                    if (mixedBits % 2 == 0) {}
                } else {
                    int state2 = AuthFlow.state2;
                    int bits = state2 & 0x29;
                    int doubled = (state2 ^ 0x29 | bits) << 1;
                    int negated = -(~bits & (state2 | 0x29));
                    int total = ((doubled | negated) << 1) - (doubled ^ negated);
                    state1 = total % 128;
                    int totalParity = total % 2;
                    int turn = counter + 67;
                    seed = turn % 128;
                    if ((turn % 2 != 0 ? 1 : 0) != 0) {
                        int lowBits = state2 & 0x79;
                        int masked = (state2 | 0x79) & (lowBits & ~0);
                        int shifted = lowBits >>> 0;
                        int product = (masked ^ shifted) % 0 * (masked | shifted);
                        state1 = product << 29950;
                        int doubledProduct = product * 2;
                    } else {
                        int lowBits = state2 & 0x33;
                        int masked = (state2 | 0x33) & ~lowBits;
                        int shifted = lowBits << 1;
                        int product = ((masked | shifted) << 1) - (masked ^ shifted);
                        state1 = product % 128;
                        int productParity = product % 2;
                    }

                    result = true;
                }

                int last = counter + 55;
                seed = last % 128;
                int lastParity = last % 2;
                int end = state1;
                int endBits = end & 7;
                int doubledEnd = (end ^ 7 | endBits) << 1;
                int negatedEnd = -((end | 7) & ~endBits);
                int finalSum = (doubledEnd ^ negatedEnd) + ((negatedEnd & doubledEnd) << 1);
                AuthFlow.state2 = finalSum % 128;
                int finalParity = finalSum % 2;
                return result;
            }
        }

        // Reached when validate is left by a break or when the index is above 1.
        throw new AuthException(2, decrypt(true,
                new int[] {}, "").intern());
    }

    /**
     * Returns this instance's total, the sum of lengths added by store, on the path that sets
     * result to 1; which path runs depends on the parity of the shared fields.
     */
    @Override
    public int getTotal() {
        int step = seed + 63;
        int mixed = counter = step % 128;
        int parity = step % 2;
        int next = mixed + 15;
        int nextMod = next % 128;
        seed = nextMod;
        int result;
        compute: {
            if ((next % 2 != 0 ? 95 : 25) != 95) {
                int state2 = AuthFlow.state2;
                int sum = (state2 ^ 7) + ((state2 & 7) << 1);
                state1 = sum % 128;
                if (sum % 2 != 0) {
                    result = 0;
                    break compute;
                }
            } else {
                int state2 = AuthFlow.state2;
                int sum = (state2 & 0xc) % ((state2 | 0xc) >> 1);
                state1 = sum + 16397;
                if (sum - 2 != 0) {
                    result = 0;
                    break compute;
                }
            }
            nextMod += 123;
            counter = nextMod % 128;
            int sumParity = nextMod % 2;
            result = 1;
        }
        if (result == 1) {
            return total;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Writes mode into the last entry, lets it read data, and adds its length to total; process
     * calls this only after both length tests pass, passing the expected length as mode.
     */
    private void store(int mode, BitVector data) throws AuthException {
        int counter = AuthFlow.counter;
        int step = counter + 1;
        AuthFlow.seed = step % 128;
        int parity = step % 2;
        int next = counter + 75;
        AuthFlow.seed = next % 128;
        if ((next % 2 != 0 ? 50 : 7) != 50) {
            int state2 = AuthFlow.state2;
            int low = state2 & 0xb;
            int doubled = (state2 ^ 0xb | low) << 1;
            int negated = -((state2 | 0xb) & ~low);
            int sum = (doubled ^ negated) + ((negated & doubled) << 1);
            state1 = sum % 128;
            if (sum % 2 != 0) {
                counter += 87;
                AuthFlow.seed = counter % 128;
                int counterParity = counter % 2;
            }
        } else {
            int state2 = AuthFlow.state2;
            int low = (state2 & 0x5e ^ (state2 ^ 0x5e)) >> 0;
            int high = state2 | 0x5e;
            int negated = -(high | (high | 0xffffffff));
            int sum = (low ^ negated) >> ((negated | low) >>> 0);
            state1 = sum + 21320;
            if (sum * 3 != 0) {
                counter += 87;
                AuthFlow.seed = counter % 128;
                int counterParity = counter % 2;
            }
        }
        // The constructor adds one element and nothing else in this class adds more, so the last
        // entry is the instance's own entry.
        ArrayList<AuthModeEntry> entries = this.entries;
        int size = entries.size();
        // Index of the last entry
        AuthSlotHolder.AuthSlot slot = entries.get(~size + ((size & ~0) << 1));
        slot.mode = mode;
        slot.read(data);
        int total = this.total;
        int length = slot.length;
        int both = total & length;
        // This adds length to total: ((t|l) & ~both) is t^l, and subtracting ~(both<<1) then 1
        // adds both<<1, giving (t^l) + 2(t&l). Example: total 24 and length 8 give 16 + 16 = 32.
        this.total = ((total | length) & ~both) - ~(both << 1) - 1;
        int current = state1;
        int doubledBits = (current ^ 0x6f | current & 0x6f) << 1;
        int negatedBits = -(~current & 0x6f | current & ~0x6f);
        int sum = (doubledBits & negatedBits) + (negatedBits | doubledBits);
        AuthFlow.state2 = sum % 128;
        int sumParity = sum % 2;
        int seed = AuthFlow.seed;
        int marker;
        if (sumParity == 0) {
            seed += 103;
            AuthFlow.counter = seed % 128;
            int seedParity = seed % 2;
            marker = 79;
        } else {
            seed += 101;
            AuthFlow.counter = seed % 128;
            marker = seed % 2 == 0 ? 36 : 44;
        }
        if (marker != 79) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes a string from the shared character table
    private static String decrypt(boolean reverse, int[] params, String mask) {
        // params holds offset, length, shift and rotation, in that order. The steps run as unmask,
        // rotate, reverse, then subtract shift, and any failure is rethrown unchecked through
        // rethrow.
        try {
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            String result;
            // DecoderState.pos is a static index shared by every loop here, so the whole decode
            // holds DecoderState.LOCK; otherwise concurrent calls would move each other's
            // position.
            synchronized(DecoderState.LOCK) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = chars;

                char[] buffer = new char[length];
                System.arraycopy(source, offset, buffer, 0, length);
                // With a mask, each output char is twice the stored char, plus 1 where the mask
                // byte is 1, minus the previous output char. The loop must run in order, and the
                // mask needs at least length bytes. Example: stored 50 with bit 1 and previous 0
                // gives 101; then stored 60 with bit 0 gives 120 - 101 = 19.
                if (maskBytes != null) {
                    char[] decoded = new char[length];
                    DecoderState.pos = 0;

                    char previous;
                    for(previous = 0; DecoderState.pos < length; ++DecoderState.pos) {
                        int index = DecoderState.pos;

                        if (maskBytes[index] == 1) {
                            decoded[index] = (char)((buffer[index] << 1) + 1 - previous);
                        } else {
                            decoded[index] = (char)((buffer[index] << 1) - previous);
                        }

                        previous = decoded[index];
                    }

                    buffer = decoded;
                }

                // Rotates left by rotation: chars from index rotation move to the front and the
                // first rotation chars move to the end, so abcde with rotation 2 becomes cdeab;
                // rotation must not exceed length.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(buffer, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, buffer, split, rotation);
                    System.arraycopy(copy, rotation, buffer, 0, split);
                }

                if (reverse) {
                    char[] reversed = new char[length];
                    DecoderState.pos = 0;

                    while(DecoderState.pos < length) {
                        reversed[DecoderState.pos] = buffer[length - DecoderState.pos - 1];
                        ++DecoderState.pos;
                    }

                    buffer = reversed;
                }

                // Each char is lowered by params[2], the same value held in shift.
                if (shift > 0) {
                    int index = DecoderState.pos = 0;
                    while(DecoderState.pos < length) {
                        index = DecoderState.pos;
                        buffer[index] -= params[2];
                        ++DecoderState.pos;
                    }
                }

                result = new String(buffer);
            }

            return result;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The cast to the type parameter is unchecked, so any Throwable, checked or not, leaves
     * without being declared; the RuntimeException return type only lets callers write throw
     * rethrow(e), and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Shared by all instances and mostly reduced % 128 after each update; several branches test
     * their parity.
     */
    private static int seed;
    private static int state1;
    private static int state2;
    /**
     * Holds this instance's mode entries; store writes into the last one.
     */
    private ArrayList<AuthModeEntry> entries = new ArrayList<>();
    /**
     * Built while the instance is initialized, with a decoded name and CODES; the static block has
     * already set CODES and the character table by then.
     */
    private AuthModeEntry entry = new AuthModeEntry(-1, 1, decrypt(true, new int[]{}, null).intern(), -1,
            AuthFlow.CODES);
    /**
     * Running sum of the lengths store has added, returned by getTotal.
     */
    private int total = 0;
    static {
        // counter is declared below without an initializer, so the 1 set here is kept; initChars
        // runs before any decrypt call, including the one in the entry field's initializer.
        counter = 1;
        initChars();
        state1 = 0;
        state2 = 1;
        CODES = new int[]{0, 1};
        // start works out to 0x6c - 1 = 107, which is odd, so state2 becomes 107 and the else arm
        // sets trap to 0.
        int start = (0 & 0x6c) + (0 | 0x6c) - 0 - 1;
        state2 = start % 128;
        int trap;
        if (start % 2 == 0) {
            int next = seed + 63;
            int mixed = counter = next % 128;
            int parity = next % 2;
            int after = mixed + 3;
            seed = after % 128;
            if ((after % 2 != 0 ? 80 : 41) == 41) {
                trap = 1;
            } else {
                trap = 0;
            }
        } else {
            trap = 0;
        }

        if (trap == 1) {
            try {
                int c = 61 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }

    }

    private static int counter;

    /**
     * Assigned once in the static block as {0, 1} and handed to each instance's entry.
     */
    private static final int[] CODES;

    /**
     * Sets type to 5 and registers the instance's entry, so entries has exactly one element before
     * store runs.
     */
    public AuthFlow() {
        type = 5;
        entries.add(entry);
    }

    /**
     * Replaces the table that decrypt copies from; decodes made after a call read the new table.
     */
    public static void initChars() {
        chars = new char[]{};
    }

    /**
     * Returns getBaseLength() plus the parent's getTotal(), not this class's override, on every
     * path; the branches differ only in how they update the shared fields.
     */
    public int computeLength() {
        int seed = AuthFlow.seed;
        int step = seed + 49;
        counter = step % 128;
        int parity = step % 2;
        int next = seed + 75;
        counter = next % 128;
        int nextParity = next % 2;
        int current = state1;
        int sum = (current & 0x6f) + (current | 0x6f);
        state2 = sum % 128;
        int sumParity = sum % 2;
        int base = getBaseLength();
        int inherited = -(-super.getTotal());
        // both + either with both = b&i and either = b|i gives b + i, since (b&i) + (b|i) = b + i.
        // Example: base 16 and inherited 24 give 16 + 24 = 40.
        int both = base & inherited;
        int either = -(-(base ^ inherited | both));
        int length = (both & either) + (either | both);
        int turn = counter + 65;
        int turnMod = turn % 128;
        AuthFlow.seed = turnMod;
        if ((turn % 2 != 0 ? 1 : 0) != 0) {
            int scrambled = (state2 << -1) * 0;
            state1 = scrambled - 28862;
            if (scrambled + 2 == 0) {
                return length;
            }
        } else {
            int scrambled = state2 + 108 - 1;
            state1 = scrambled % 128;
            if (scrambled % 2 == 0) {
                return length;
            }
        }
        turnMod += 3;
        counter = turnMod % 128;
        int turnParity = turnMod % 2;
        return length;
    }
}
