/*
 * Converts byte arrays to and from text with two characters per byte, and offers byte helpers: XOR
 * of two equal-length arrays, XOR of an array's two halves, right-aligned zero padding, and
 * filling an array with its first byte. Each public method except initSourceChars advances four
 * static counters shared by all callers. The parity of those counters picks which of two paths
 * runs and, in several methods, whether a result, null or a NullPointerException comes back. The
 * static initializer installs the character table through initSourceChars before deriving
 * hexDigits through decode. decode builds every message and pattern string from slices of that
 * table under a shared lock.
 */
package util.codec2;

import java.util.Arrays;

import util.auth.sync.state.DecodeLock;

/**
 * All members are static, so every caller in the process shares the same counters and tables; only
 * decode takes a lock.
 */
public class HexCodec {

    // Encoded character table consumed by decode().
    private static char[] sourceChars;
    /**
     * branchSeed and branchState are moved by fixed steps and mostly reduced modulo 128; their
     * parity selects between paired branches.
     */
    private static int branchSeed;
    /**
     * mixSeed and mixState form a second pair mixed with bit operations. Some updates, such as
     * subtracting 31720 in toHex, leave them outside 0..127 or negative. Java's % keeps the
     * dividend's sign and parity, so parity tests still hold even though the range does not.
     */
    private static int mixSeed;
    private static int mixState;
    /**
     * Indexed by a nibble value 0..15 in toHex, high nibble first.
     */
    private static char[] hexDigits;
    private static int branchState;

    static {
        // Starting at 1, step is 1 + 81 = 82, which is even, so selector becomes 70 and hexDigits
        // comes from the decode call with reverse false.
        branchState = 1;
        // Must run before decode, which copies its characters out of sourceChars.
        initSourceChars();
        int step = branchState + 81;
        branchSeed = step % 128;
        int selector = step % 2 != 0 ? 98 : 70;
        mixSeed = 0;
        mixState = 1;
        if (selector != 98) {
            hexDigits = decode(false, new int[]{}, "").intern().toCharArray();
        } else {
            hexDigits = decode(true, new int[]{}, "").intern().toCharArray();
        }
        // Traced: seed 82 gives next 185 and branchState 57; 185 is odd, so the first branch runs
        // and sets mixSeed to mixState + 11 = 12.
        int seed = branchSeed;
        int next = seed + 103;
        branchState = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            int mixed = mixState + 11;
            mixSeed = mixed % 128;
            int parity = mixed % 2;
        } else {
            int mixed = mixState - 24;
            mixSeed = mixed + 26372;
            int shifted = mixed >> 5;
        }
        // 82 + 111 = 193, which is odd, so the selector is 54 and the block below is skipped.
        seed += 111;
        branchState = seed % 128;
        if ((seed % 2 == 0 ? 14 : 54) == 14) {
            try {
                int trap = 84 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Encodes count bytes starting at offset as two table characters per byte.
    public static String toHex(byte[] bytes, int offset, int count) {
        int step = branchSeed + 49;
        int state = step % 128;
        branchState = state;
        int parity = step % 2;
        int seed = mixSeed;
        // low + ((seed ^ 1) | low) equals seed + 1 for either parity: 12 gives 13 and 13 gives 14.
        // The route therefore has the opposite parity to mixSeed.
        int low = seed & 1;
        int mixed = low + (seed ^ 1 | low);
        int mixedState = mixed % 128;
        mixState = mixedState;
        int mixedParity = mixed % 2;
        int nullResult = 0;
        int route;
        if (mixedParity == 0) {
            route = 0;
        } else {
            state += 19;
            branchSeed = state % 128;
            int stateParity = state % 2;
            route = 1;
        }
        checked: {
            if (route != 0) {
                int marker;
                // A non-null array sets marker 84 and jumps past the null handling straight to the
                // bounds check.
                if (bytes == null) {
                    int next = branchSeed + 69;
                    branchState = next % 128;
                    int nextParity = next % 2;
                    marker = 74;
                } else {
                    int next = branchSeed + 15;
                    branchState = next % 128;
                    int nextParity = next % 2;
                    marker = 84;
                }
                if (marker == 84) {
                    break checked;
                }
            } else {
                int isNull;
                try {
                    int trap = 66 / 0;
                    isNull = bytes == null ? 1 : 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (isNull == 0) {
                    break checked;
                }
            }
            // Reached only for null input. Both branches set nullResult exactly when mixedState is
            // odd (mixedState + 1 even, or 1 << 1 == 2). Null input thus yields null in that case,
            // and otherwise throw null raises a NullPointerException.
            int next = branchSeed + 47;
            branchState = next % 128;
            if ((next % 2 == 0 ? 1 : 0) != 1) {
                int sum = (mixedState & 1) + (mixedState | 1);
                mixSeed = sum % 128;
                if (sum % 2 == 0) {
                    nullResult = 1;
                }
            } else {
                int lowBit = mixedState & 1;
                int shifted = lowBit << lowBit;
                mixSeed = shifted - 31720;
                if (shifted - 2 == 0) {
                    nullResult = 1;
                }
            }
            if (nullResult != 0) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        int available = bytes.length;
        int negated = -(-count);
        // offset - ~count - 1 equals offset + count, so a range running past the array end is
        // rejected. For example, length 4 with offset 2 and count 3 fails because 4 < 5.
        if (available < offset - ~negated - 1) {
            // The appended number is 2 * (offset | count) - (offset ^ count), which equals offset
            // + count. For offset 2 and count 3 the message carries 4 and then 5.
            int diff = offset ^ negated;
            int doubled = (offset & negated | diff) << 1;
            int negDiff = -diff;
            throw new IllegalArgumentException(decode(false, new int[]{}, "").intern() + bytes.length
                    + decode(false, new int[]{}, "").intern()
                    + ((doubled ^ negDiff) + ((negDiff & doubled) << 1)));
        }
        // Two characters per byte. A negative count passes the check above and then makes this
        // allocation throw NegativeArraySizeException.
        char[] chars = new char[count * 2];
        int next = branchSeed + 5;
        branchState = next % 128;
        int nextParity = next % 2;
        int masked = seed & 0x3d;
        int rest = (seed | 0x3d) & ~masked;
        int carry = -(-(masked << 1));
        int total = (rest & carry) + (rest | carry);
        mixState = total % 128;
        int totalParity = total % 2;
        int index = 0;
        // On the non-null route mixSeed is even on entry, because that route needs mixSeed + 1 to
        // be odd. sum = mixSeed + 109 is then odd, so the else branch runs. The loop-end update
        // adds 33, a net 14 modulo 128, which keeps mixSeed even, so every byte goes through the
        // else branch.
        while ((index < count ? 0 : 1) != 1) {
            int current = mixSeed;
            int sum = (current & 0x6d) + (current | 0x6d);
            int sumState = sum % 128;
            mixState = sumState;
            if ((sum % 2 == 0 ? 1 : 0) != 0) {
                int negIndex = -index;
                int plusOne = -((negIndex | 0xffffffff) & ~(negIndex & ~0));
                int position = (offset & plusOne) + (plusOne | offset);
                int value = bytes[(position & ~0) + (position | 0xffffffff)] & 0x1701;
                int slot = index / 4;
                char[] digits = hexDigits;
                chars[slot] = digits[value / 4];
                int third = index / 3;
                int thirdOr = third | 0;
                int doubledThird = thirdOr << 1;
                int negThird = -(~(third & 0) & thirdOr);
                chars[(doubledThird ^ negThird) + ((negThird & doubledThird) << 1)] = digits[value & 0x55];
                int advanced = (index ^ 0x28) + ((index & 0x28) << 1);
                index = ~advanced + ((advanced & ~0) << 1);
            } else {
                // shift equals index, and (offset & index) + (offset | index) is offset + index.
                // The byte at offset + index is read as 0..255, so 0xA7 splits into digits[10] and
                // digits[7].
                int shift = -(-index);
                int value = bytes[(offset & shift) + (shift | offset)] & 0xff;
                int slot = index * 2;
                char[] digits = hexDigits;
                chars[slot] = digits[value >>> 4];
                int lowBit = slot & 1;
                // slot is even, so lowBit is 0 and the index expression reduces to slot + 1, the
                // low-nibble position.
                chars[((slot ^ 1 | lowBit) << 1) - ~-((slot | 1) & ~lowBit) - 1] = digits[value & 0xf];
                // These steps add one to index: for index 0, partial is -26, and the next line
                // adds 27, giving 1.
                int cleared = index & ~0x19;
                int partial = cleared - ~(index ^ 0xffffffe6 | cleared) - 1;
                index = ((partial ^ 0x1b | partial & 0x1b) << 1) - ~-(~partial & 0x1b | partial & ~0x1b) - 1;
            }
            int common = sumState & 0x21;
            int combined = common + (sumState ^ 0x21 | common);
            mixSeed = combined % 128;
            int combinedParity = combined % 2;
        }
        String hex = new String(chars);
        int finish = branchSeed + 87;
        branchState = finish % 128;
        int finishParity = finish % 2;
        int last = mixSeed;
        // Folds to last + 111 before the modulo.
        int folded = ((last | 0x6f) << 1) - (last ^ 0x6f);
        mixState = folded % 128;
        int foldedParity = folded % 2;
        return hex;
    }

    /**
     * Encodes the whole array by passing offset 0 and the full length to toHex.
     */
    public static String encodeHex(byte[] bytes) {
        int state = branchState;
        int step = state + 73;
        branchSeed = step % 128;
        int parity = step % 2;
        // mixed is mixSeed + 21. An even value skips to the final throw null and raises
        // NullPointerException, so encoding runs only when mixSeed is even.
        int mixed = mixSeed + 23 - 1 - 1;
        int mixedState = mixed % 128;
        mixState = mixedState;
        if ((mixed % 2 == 0 ? 0 : 1) != 0) {
            // Null input returns null here; the inner branch on state only decides how mixState is
            // refreshed.
            if ((bytes == null ? 1 : 0) != 0) {
                int sum = (mixedState & 0x64) + (mixedState | 0x64);
                int lowered = (sum & ~0) + (sum | 0xffffffff);
                int loweredState = lowered % 128;
                mixSeed = loweredState;
                int loweredParity = lowered % 2;
                state += 5;
                branchSeed = state % 128;
                if (state % 2 != 0) {
                    int first = loweredState & 0x16 & (loweredState | 0xffffffff | 0x16);
                    int second = -(-((loweredState & 0x16) % 1));
                    mixState = ((first & second) / 1 >>> (second | first)) + 8456;
                } else {
                    int first = loweredState & ~0x61 | ~loweredState & 0x61;
                    int second = -(-((loweredState & 0x61) << 1));
                    int total = ((first | second) << 1) - (second ^ first);
                    mixState = total % 128;
                    int totalParity = total % 2;
                }
                return null;
            }
            // toHex may itself return null or throw, depending on the counters at that moment.
            String hex = toHex(bytes, 0, bytes.length);
            int seed = branchSeed;
            int next = seed + 109;
            int nextState = next % 128;
            branchState = nextState;
            int marker;
            done: {
                fallback: {
                    // If next is odd, the second branch computes mixState + 5 and returns hex when
                    // that value is even. If next is even, hex is returned only when (mixState ^
                    // 1) * (mixState | 1) equals 4. Every other outcome sets marker 76 and ends in
                    // a NullPointerException.
                    if ((next % 2 == 0 ? 0 : 1) != 1) {
                        int current = mixState;
                        int product = (current ^ 1) * ((current | 1) >>> 0);
                        int result = (product & 0) + (product | 0);
                        // Java masks an int shift count to its low five bits, so >> 29885 shifts
                        // by 29.
                        mixSeed = result >> 29885;
                        if (result - 4 == 0) {
                            break fallback;
                        }
                    } else {
                        int current = mixState;
                        int sum = (current ^ 6) + ((current & 6) << 1);
                        int result = (sum & ~0) + (sum | 0xffffffff);
                        mixSeed = result % 128;
                        if (result % 2 == 0) {
                            break fallback;
                        }
                    }
                    nextState += 121;
                    branchSeed = nextState % 128;
                    int stateParity = nextState % 2;
                    marker = 76;
                    break done;
                }
                seed += 89;
                branchState = seed % 128;
                int seedParity = seed % 2;
                marker = 18;
            }
            if (marker != 76) {
                return hex;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Builds a new array whose element i is left[i] ^ right[i]; neither input is written.
     */
    public static byte[] xor(byte[] left, byte[] right) {
        int seed = branchSeed;
        int step = seed + 3;
        branchState = step % 128;
        int parity = step % 2;
        int mix = mixSeed;
        int mixed = mix + 28 - 1;
        mixState = mixed % 128;
        int mixedParity = mixed % 2;
        // Arrays of different length are rejected; a null argument fails with NullPointerException
        // at .length.
        if (left.length != right.length) {
            throw new IllegalArgumentException(decode(false, new int[]{}, "").intern());
        }
        int next = seed + 29;
        branchState = next % 128;
        int nextParity = next % 2;
        byte[] result = new byte[left.length];
        int after = seed + 25;
        branchState = after % 128;
        int afterParity = after % 2;
        int flipped = mix & ~7 | ~mix & 7;
        int carry = (mix & 7) << 1;
        int total = (flipped ^ carry) + ((carry & flipped) << 1);
        mixState = total % 128;
        if (total % 2 == 0) {
            seed += 109;
        } else {
            seed += 75;
        }
        branchState = seed % 128;
        int seedParity = seed % 2;
        int index = 0;
        while ((index < left.length ? 1 : 0) != 0) {
            int current = mixState;
            int toggled = current & ~9 | ~current & 9;
            int doubled = -(-((current & 9) << 1));
            int sum = (toggled & doubled) + (doubled | toggled);
            int sumState = sum % 128;
            mixSeed = sumState;
            int sumParity = sum % 2;
            // Empty inputs skip the loop and yield an empty array.
            result[index] = (byte) (left[index] ^ right[index]);
            // index + 46 is formed first, and the next values sum to that minus 45, so index
            // advances by one. For index 0: added is 46, high is -2 and low is 3, giving 1.
            int common = index & 0x2e;
            int rest = (index | 0x2e) & ~common;
            int shifted = common << 1;
            int added = (rest ^ shifted) + ((rest & shifted) << 1);
            int high = (added | 0xffffffd3) << 1;
            int low = -(added & 0x2c | ~added & ~0x2c);
            index = (high | low) + (high & low);
            int branch = branchSeed + 121;
            branchState = branch % 128;
            // Both outcomes only refresh mixState; continue merely skips the alternative update
            // and never touches result.
            if ((branch % 2 == 0 ? 67 : 81) != 67) {
                sumState += 76;
                int adjusted = sumState - 0 - 1;
                mixState = adjusted % 128;
                int adjustedParity = adjusted % 2;
                continue;
            }
            sumState++;
            int adjusted = sumState - 1 - 1;
            mixState = adjusted - 21773;
            int adjustedShift = adjusted >> 5;
        }
        int current = mixState;
        int common = current & 0x7b;
        int rest = (current | 0x7b) & ~common;
        int shifted = common << 1;
        int sum = (rest ^ shifted) + ((rest & shifted) << 1);
        mixSeed = sum % 128;
        int sumParity = sum % 2;
        return result;
    }

    // Right-aligns bytes in a new array of the given size when it is shorter.
    public static byte[] padTo(byte[] bytes, int size) {
        int step = branchSeed + 117;
        int state = step % 128;
        branchState = state;
        int parity = step % 2;
        int seed = mixSeed;
        // mixed reduces to mixSeed + 25. When it is even the method ends in the final throw null,
        // so padding runs only when mixSeed is even.
        int common = seed & 0x19;
        int rest = seed ^ 0x19 | common;
        int mixed = ((common | rest) << 1) - (rest ^ common);
        int mixedState = mixed % 128;
        mixState = mixedState;
        int route;
        if (mixed % 2 == 0) {
            route = 9;
        } else {
            int next = state + 87;
            branchSeed = next % 128;
            int nextParity = next % 2;
            route = 28;
        }
        if (route != 9) {
            int marker;
            if (bytes.length < size) {
                marker = 72;
            } else {
                int next = state + 97;
                branchSeed = next % 128;
                int nextParity = next % 2;
                marker = 0;
            }
            if (marker != 0) {
                byte[] padded = new byte[size];
                // -~-len equals 1 - len, so sum is size - len + 1, and the destination ~sum + 2 *
                // sum is size - len. With length 3 and size 5 the copy lands at index 2, behind
                // two zero bytes.
                int negLength = -~-bytes.length;
                int sum = (size ^ negLength) + ((size & negLength) << 1);
                System.arraycopy(bytes, 0, padded, ~sum + ((sum & ~0) << 1), bytes.length);
                // Runs on the caller's input, not on padded, after the copy is made. Its null
                // result is discarded, and anything it throws propagates out of padTo.
                fillWithFirst(bytes);
                int current = mixState;
                int ored = current | 0x41;
                int high = ored << 1;
                int low = -(~(current & 0x41) & ored);
                int total = (high & low) + (low | high);
                mixSeed = total % 128;
                if ((total % 2 != 0 ? 57 : 79) != 57) {
                    return padded;
                }
                try {
                    int trap = 73 / 0;
                    return padded;
                } catch (Throwable e) {
                    throw e;
                }
            }
            state += 83;
            branchSeed = state % 128;
            int stateParity = state % 2;
            // mixed is odd on this route, so mixedState is odd even when negative, and total =
            // mixedState + 113 is even. An input at least size long is therefore always returned
            // as the same array object.
            int masked = mixedState & 0x71;
            int flipped = mixedState ^ 0x71 | masked;
            int total = ((masked | flipped) << 1) - (masked ^ flipped);
            mixSeed = total % 128;
            if ((total % 2 != 0 ? 64 : 91) == 91) {
                return bytes;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        int length = bytes.length;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Overwrites the array with its first byte; always answers null.
    public static byte[] fillWithFirst(byte[] bytes) {
        int seed = mixSeed;
        // mixed is mixSeed + 101. An even sum goes straight to the final throw null, so the method
        // does work only when mixSeed is even.
        int mixed = (seed ^ 0x65) + ((seed & 0x65) << 1);
        mixState = mixed % 128;
        int route;
        if (mixed % 2 == 0) {
            route = 1;
        } else {
            int step = branchSeed + 1;
            branchState = step % 128;
            int stepParity = step % 2;
            route = 0;
        }
        if (route == 0) {
            int marker;
            // Null input sets a marker other than 26 and skips the fill.
            if (bytes != null) {
                marker = 26;
            } else {
                int state = branchState;
                int step = state + 17;
                branchSeed = step % 128;
                int stepParity = step % 2;
                int later = state + 55;
                branchSeed = later % 128;
                marker = (later % 2 != 0 ? 73 : 78) != 73 ? 17 : 59;
            }
            if (marker == 26) {
                int fillRoute;
                // An empty array skips the fill, so bytes[0] is never read on it. A non-empty one
                // is filled only when branchState + 111 is even.
                if (bytes.length > 0) {
                    int step = branchState + 111;
                    branchSeed = step % 128;
                    fillRoute = (step % 2 != 0 ? 0 : 1) != 1 ? 42 : 49;
                } else {
                    fillRoute = 41;
                }
                if (fillRoute == 49) {
                    int high = (seed ^ 0x67 | seed & 0x67) << 1;
                    int low = -(~seed & 0x67 | seed & ~0x67);
                    int total = (high & low) + (low | high);
                    mixState = total % 128;
                    int pick;
                    if (total % 2 == 0) {
                        pick = 80;
                    } else {
                        int step = branchSeed + 97;
                        branchState = step % 128;
                        int stepParity = step % 2;
                        pick = 36;
                    }
                    // Both choices of pick pass bytes[0], so every element becomes the first byte,
                    // in place.
                    Arrays.fill(bytes, pick != 36 ? bytes[0] : bytes[0]);
                    int current = mixSeed;
                    int common = current & 0x33;
                    int sum = ((current | 0x33) & ~common) + (common << 1);
                    mixState = sum % 128;
                    int sumParity = sum % 2;
                }
            }
            int current = mixState;
            // sum minus one is mixState + 17. An even value returns null and an odd value raises
            // NullPointerException.
            int sum = (current & 0x12) + (current | 0x12);
            int lowered = (sum & ~0) + (sum | 0xffffffff);
            mixSeed = lowered % 128;
            int exit;
            if (lowered % 2 != 0) {
                exit = 35;
            } else {
                int step = branchSeed + 71;
                branchState = step % 128;
                int stepParity = step % 2;
                exit = 74;
            }
            if (exit != 35) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Rebuilds an obfuscated string from a slice of the shared character table.
    private static String decode(boolean reverse, int[] params, String text) {
        try {
            byte[] bits = (byte[]) (text != null ? text.getBytes("") : text);
            String result;
            // Every pass uses DecodeLock.position as its loop counter, so the whole rebuild holds
            // DecodeLock.lock; this stops concurrent callers from moving the counter mid-loop.
            synchronized (DecodeLock.lock) {
                // params holds start, length, shift and rotation in that order. The slice
                // start..start + length of sourceChars must exist, or arraycopy throws.
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = sourceChars;
                char[] chars = new char[length];
                System.arraycopy(source, start, chars, 0, length);
                // Each output char is twice the table char, plus its bit, minus the previous
                // output char. Chars 3 and 5 with bits 1 and 0 give 6 + 1 - 0 = 7, then 10 - 7 =
                // 3.
                if (bits != null) {
                    char[] unpacked = new char[length];
                    DecodeLock.position = 0;
                    char previous = '\0';
                    while (true) {
                        int i = DecodeLock.position;
                        if (i >= length) {
                            break;
                        }
                        if (bits[i] == 1) {
                            unpacked[i] = (char) ((chars[i] << 1) + 1 - previous);
                        } else {
                            unpacked[i] = (char) ((chars[i] << 1) - previous);
                        }
                        previous = unpacked[i];
                        i++;
                        DecodeLock.position = i;
                    }
                    chars = unpacked;
                }
                // Moves the first rotation chars to the end, so abcde with rotation 2 becomes
                // cdeab.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // Reversal follows rotation; swapping the two passes would give a different
                // string.
                if (reverse) {
                    char[] reversed = new char[length];
                    DecodeLock.position = 0;
                    while (true) {
                        int i = DecodeLock.position;
                        if (i >= length) {
                            break;
                        }
                        reversed[i] = chars[length - i - 1];
                        i++;
                        DecodeLock.position = i;
                    }
                    chars = reversed;
                }
                // The shift is subtracted from every char last, after unpacking, rotation and
                // reversal.
                if (shift > 0) {
                    DecodeLock.position = 0;
                    while (true) {
                        int i = DecodeLock.position;
                        if (i >= length) {
                            break;
                        }
                        chars[i] -= params[2];
                        i++;
                        DecodeLock.position = i;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            // Any failure, checked or unchecked, leaves as the original throwable rather than
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Combines the first and second half of the input byte by byte.
    public static byte[] halve(byte[] bytes) {
        int current = mixState;
        // mixed is mixState + 59. When it is even, half is length / 2 rounded down: length 5 gives
        // 2, pairing byte 0 with 2 and byte 1 with 3, and leaving the last byte unused.
        int mixed = (current & ~0x3b | ~current & 0x3b) - ~((current & 0x3b) << 1) - 1;
        mixSeed = mixed % 128;
        int route;
        if (mixed % 2 != 0) {
            int step = branchState + 105;
            branchSeed = step % 128;
            int stepParity = step % 2;
            route = 43;
        } else {
            route = 55;
        }
        int half;
        if (route != 43) {
            half = bytes.length / 2;
        } else {
            half = bytes.length % 5;
        }
        byte[] result = new byte[half];
        // total reduces to mixState + 107. On the length / 2 route mixState is odd, so mixSeed
        // starts even.
        int common = current & 0x6b;
        int high = (current ^ 0x6b | common) << 1;
        int low = -((current | 0x6b) & ~common);
        int total = ((high | low) << 1) - (low ^ high);
        mixSeed = total % 128;
        if (total % 2 != 0) {
            int step = branchState + 73;
            branchSeed = step % 128;
            int stepParity = step % 2;
        }
        int index = 0;
        while (true) {
            int marker;
            if (index < half) {
                int step = branchSeed + 77;
                branchState = step % 128;
                int stepParity = step % 2;
                marker = 91;
            } else {
                int step = branchState + 107;
                branchSeed = step % 128;
                marker = (step % 2 != 0 ? 1 : 0) != 1 ? 25 : 78;
            }
            if (marker == 25) {
                break;
            }
            int seed = mixSeed;
            int masked = seed & 9;
            int rest = -(-(seed ^ 9 | masked));
            int sum = (masked & rest) + (rest | masked);
            int sumState = sum % 128;
            mixState = sumState;
            // With mixSeed even, sum = mixSeed + 9 is odd and this branch runs. The loop-end
            // update adds 13, a net 22 modulo 128, which keeps mixSeed even, so on the length / 2
            // route every pair takes this branch.
            if ((sum % 2 == 0 ? 0 : 1) != 0) {
                byte first = bytes[index];
                int offset = -(-half);
                // The index reduces to index + half, the matching byte in the second half, and
                // (~first & second | ~second & first) is first ^ second.
                byte second = bytes[(~offset & index | ~index & offset) + ((offset & index) << 1)];
                result[index] = (byte) (~first & second | ~second & first);
                int lowBit = index & 1;
                // Reduces to (index & 1) + (index | 1), which is index + 1.
                index = lowBit - ~-(-(index ^ 1 | lowBit)) - 1;
            } else {
                byte first = bytes[index];
                int offset = -(-half);
                int shared = index & offset;
                result[index] = (byte) (first & bytes[shared + (offset ^ index | shared)]);
                int toggled = index & ~0x38 | ~index & 0x38;
                int carry = -(-((index & 0x38) << 1));
                int added = (toggled ^ carry) + ((carry & toggled) << 1);
                int kept = added & ~0;
                int left = (~added | kept) << 1;
                int right = -(~kept & (added | 0xffffffff));
                index = ((left | right) << 1) - (left ^ right);
            }
            int next = (sumState ^ 0xd) + ((sumState & 0xd) << 1);
            mixSeed = next % 128;
            int nextParity = next % 2;
        }
        int seed = mixSeed;
        int sum = (seed & 0x17) + (seed | 0x17);
        mixState = sum % 128;
        int sumParity = sum % 2;
        return result;
    }

    /**
     * Parses two characters per byte, high nibble first, into a new array of length / 2.
     */
    public static byte[] decodeHex(String text) {
        int seed = branchSeed;
        int step = seed + 25;
        branchState = step % 128;
        int stepParity = step % 2;
        int mix = mixSeed;
        int masked = mix & 9;
        int sum = masked + (mix ^ 9 | masked);
        int sumState = sum % 128;
        mixState = sumState;
        int sumParity = sum % 2;
        int route;
        // On one route null text returns null or raises NullPointerException, depending on the
        // counters. On the other route text.length() raises NullPointerException.
        if (text == null) {
            seed += 75;
            branchState = seed % 128;
            if (seed % 2 != 0) {
                route = 0;
            } else {
                route = 1;
            }
        } else {
            route = 1;
        }
        if (route != 1) {
            int high = (sumState ^ 0x43 | sumState & 0x43) << 1;
            int low = -(sumState & ~0x43 | ~sumState & 0x43);
            int total = (high & low) + (high | low);
            int totalState = total % 128;
            mixSeed = totalState;
            int totalParity = total % 2;
            int state = branchState;
            int next = state + 27;
            int nextState = next % 128;
            branchSeed = nextState;
            int marker;
            done: {
                fallback: {
                    if ((next % 2 == 0 ? 50 : 67) != 50) {
                        int shifted = (totalState >> 47) + 0 << 1;
                        mixState = shifted - 31875;
                        if (shifted % 3 != 0) {
                            break fallback;
                        }
                    } else {
                        totalState += 83;
                        int lowered = totalState - 1 - 1;
                        mixState = lowered % 128;
                        if (lowered % 2 != 0) {
                            break fallback;
                        }
                    }
                    nextState += 19;
                    branchState = nextState % 128;
                    int nextParity = nextState % 2;
                    marker = 55;
                    break done;
                }
                state += 5;
                branchSeed = state % 128;
                int stateParity = state % 2;
                marker = 10;
            }
            if (marker != 55) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Odd-length text is rejected, because each byte needs two characters.
        if (text.length() % 2 != 0) {
            throw new IllegalArgumentException(decode(false, new int[]{}, "").intern());
        }
        int check = branchSeed + 37;
        branchState = check % 128;
        // Both branches test the same decoded pattern, so the counter only changes bookkeeping;
        // text that does not match is rejected.
        if (check % 2 == 0
                ? !text.matches(decode(false, new int[]{}, "").intern())
                : !text.matches(decode(false, new int[]{}, "").intern())) {
            throw new IllegalArgumentException(decode(false, new int[]{}, "").intern());
        }
        char[] chars = text.toCharArray();
        int count = chars.length / 2;
        byte[] result = new byte[count];
        int after = branchSeed + 7;
        branchState = after % 128;
        int afterParity = after % 2;
        int current = mixState;
        int added = (current ^ 0x78) + ((current & 0x78) << 1);
        int lowered = (added & ~0) + (added | 0xffffffff);
        mixSeed = lowered % 128;
        int loweredParity = lowered % 2;
        int index = 0;
        // mixSeed on entry has the parity of the mixSeed read at the start. When it is even, mixed
        // = mixSeed + 111 is odd and the nibble-combining branch runs. The loop-end update adds
        // 73, a net 56 modulo 128, which keeps that parity for every byte.
        while ((index < count ? 1 : 59) != 59) {
            int value = mixSeed;
            int common = value & 0x6f;
            int rest = value ^ 0x6f | common;
            int mixed = ((common | rest) << 1) - (rest ^ common);
            mixState = mixed % 128;
            int path;
            if (mixed % 2 == 0) {
                int next = branchSeed + 5;
                branchState = next % 128;
                int nextParity = next % 2;
                path = 53;
            } else {
                int next = branchSeed + 39;
                branchState = next % 128;
                int nextParity = next % 2;
                path = 88;
            }
            if (path != 53) {
                // Character.getNumericValue maps '0'..'9' to 0..9 and 'a'..'f' or 'A'..'F' to
                // 10..15. The second index reduces to position + 1 and the sum to high * 16 + low,
                // so "a3" gives 163, stored as byte -93.
                int position = index * 2;
                int highNibble = Character.getNumericValue(chars[position]);
                int toggled = position ^ 1;
                int doubled = (position & 1 | toggled) << 1;
                int negToggled = -toggled;
                int lowNibble = Character.getNumericValue(chars[((doubled | negToggled) << 1) - (doubled ^ negToggled)]);
                int shiftedHigh = highNibble * 16;
                int plain = -(-lowNibble);
                int both = shiftedHigh & plain;
                int either = plain ^ shiftedHigh | both;
                result[index] = (byte) ((both ^ either) + ((either & both) << 1));
                // (index & 1) + (index | 1) is index + 1.
                index = (index & 1) + (index | 1);
            } else {
                int position = index << 3;
                int highNibble = Character.getNumericValue(chars[position]);
                int same = (position ^ 0) + ((position & 0) << 1);
                result[index] = (byte) (highNibble >> 4 << Character.getNumericValue(chars[((same | 0xffffffff) << 1) - ~same]));
                int kept = index & 0x8f;
                int merged = -(-(index ^ 0x8f | kept));
                int stepped = (kept & merged) + (merged | kept) - 14 - 1;
                index = (stepped & ~0) + (stepped | 0xffffffff);
                int next = branchSeed + 99;
                branchState = next % 128;
                int nextParity = next % 2;
            }
            int state = mixState;
            int shared = state & 0x49;
            int combined = shared + (state ^ 0x49 | shared);
            mixSeed = combined % 128;
            int combinedParity = combined % 2;
        }
        // Folds to mixSeed + 7 before the modulo.
        int bumped = mixSeed + 8;
        int reduced = (bumped & ~0) + (bumped | 0xffffffff);
        mixState = reduced % 128;
        int reducedParity = reduced % 2;
        return result;
    }

    /**
     * Assigns the table that decode copies from. The static initializer calls it before deriving
     * hexDigits, and any later call replaces the table for all subsequent decode calls.
     */
    public static void initSourceChars() {
        sourceChars = new char[]{};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape without a throws clause. The
        // method never returns; its RuntimeException return type only lets decode write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
