/*
 * Stores a growable sequence of bits packed most-significant-bit first into a byte array, with
 * bitLength counting the bits in use. It converts that sequence to and from longs, ints, decimal
 * strings and byte arrays. Writers such as assign, update and append go through appendBit, which
 * grows the array and then calls writeBit on the new last position. Readers such as readBits,
 * count, extract and toString go through testBit one position at a time. Many methods step four
 * static counters, shared by every instance, modulo 128, and their parity picks between branches,
 * so a call's path depends on earlier calls on any instance. A private encode routine runs a
 * 16-round Feistel network over SboxTables state under SboxTables.lock.
 */
package util.auth.flow;

import android.view.Gravity;
import android.view.ViewConfiguration;
import util.auth.sync.SboxTables;

class BitVector {
    /**
     * Packed storage: bit i lives in bits[i / 8] at shift 7 - i % 8, so position 0 is the high bit
     * of the first byte. It stays null until the byte-array constructor copies data or appendBit
     * allocates it.
     */
    private byte[] bits = null;
    /**
     * Number of bits in use. Bytes beyond it may hold leftover data, for example when the
     * byte-array constructor copies whole bytes but is given a shorter length.
     */
    private int bitLength;
    // Shared counters that drive the opaque branch conditions below.
    private static int serviceIndex = 1;
    private static int modeValue;
    private static int resultValue;
    /**
     * Key schedule for encode, which clones it and reads indexes 0 through 17 from the copy.
     */
    private static int[] table;
    private static int domainIndex;

    static {
        // Runs before any counter is assigned, so table is set up before the first use of the
        // class.
        initTable();
        modeValue = 0;
        resultValue = 1;
        // With serviceIndex starting at 1, next is 112, so domainIndex becomes 112 and the even
        // parity selects 91, which skips the guarded block.
        int next = serviceIndex + 111;
        domainIndex = next % 128;
        if ((next % 2 != 0 ? 63 : 91) == 63) {
            try {
                int quotient = 81 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Creates an empty vector with bitLength 0 and bits left null; the first appendBit allocates
     * storage.
     */
    public BitVector() {
        bitLength = 0;
    }

    /**
     * Reads bitLength. The surrounding arithmetic only steps the shared counters and picks a
     * branch by parity, so callers such as append see the field's current value.
     */
    public int getBitLength() {
        int next = domainIndex + 45;
        int service = serviceIndex = next % 128;
        int parity = next % 2;
        int step = service + 89;
        int domain = step % 128;
        domainIndex = domain;
        int branch;
        check: {
            if ((step % 2 != 0 ? 1 : 0) != 1) {
                // low, rest and carry add up to resultValue + 27: rest is the xor with 0x1b and
                // carry is twice the and. The low seven bits go to modeValue and the parity picks
                // the branch.
                int code = resultValue;
                int low = code & 0x1b;
                int rest = (code | 0x1b) & ~low;
                int carry = low << 1;
                int sum = (rest ^ carry) + ((rest & carry) << 1);
                modeValue = sum % 128;
                if (sum % 2 != 0) {
                    branch = 11;
                    break check;
                }
            } else {
                int code = resultValue | 0x5f;
                int low = code >> 0 ^ code & ~0 & code;
                int rest = low - (low - 1);
                modeValue = rest >> 3952;
                if (rest >> 5 != 0) {
                    branch = 11;
                    break check;
                }
            }
            int advanced = domain + 15;
            serviceIndex = advanced % 128;
            int advancedParity = advanced % 2;
            branch = 32;
        }
        int length;
        if (branch != 32) {
            length = bitLength;
            try {
                int quotient = 37 / 0;
            } catch (Throwable e) {
                throw e;
            }
            domain += 17;
            serviceIndex = domain % 128;
            int domainParity = domain % 2;
        } else {
            length = bitLength;
        }
        return length;
    }

    /**
     * Appends the low length bits of value, highest first, to the end of the vector. Negative
     * values, non-positive lengths and values that need more than length bits append nothing. For
     * example, update(6, 3) appends 1, 1, 0, while update(9, 3) stops because 9 exceeds mask(3) =
     * 7.
     */
    public void update(int value, int length) {
        int next = serviceIndex + 67;
        int domain = domainIndex = next % 128;
        int nextParity = next % 2;
        int code = resultValue;
        // (code & 0x59) + (code | 0x59) is resultValue + 89; the low seven bits become modeValue.
        int codeSum = (code & 0x59) + (code | 0x59);
        int mode = codeSum % 128;
        modeValue = mode;
        int codeParity = codeSum % 2;
        int zero = 0;
        int one = 1;
        // Negative values are turned away before any bit is appended, since their sign bit could
        // never fit in a length-bit field.
        if (value < 0) {
            mode += 101;
            resultValue = mode % 128;
            if ((mode % 2 == 0 ? 0 : one) != 0) {
                return;
            }
            try {
                int quotient = 14 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
        int finalBranch = 117;
        int step = domain + 117;
        int service = step % 128;
        serviceIndex = service;
        int stepParity = step % 2;
        // A zero or negative length leaves the vector unchanged.
        if (length <= 0) {
            int mixed = (code & ~0xb | ~code & 0xb) + ((code & 0xb) << 1);
            modeValue = mixed % 128;
            if ((mixed % 2 == 0 ? 1 : zero) == 1) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        service += 31;
        domainIndex = service % 128;
        if (service % 2 == 0) {
            // mask(length) is 2^length - 1, so a value wider than length bits is refused whole
            // rather than truncated.
            if (value > mask(length)) {
                int current = modeValue;
                int low = current ^ 0x6d;
                int carry = (current & 0x6d) << 1;
                int sum = (low ^ carry) + ((carry & low) << 1);
                resultValue = sum % 128;
                if ((sum % 2 != 0 ? 0 : one) != 0) {
                    try {
                        int quotient = 52 / 0;
                        return;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return;
            }
            int advanced = domainIndex + 123;
            serviceIndex = advanced % 128;
            int advancedParity = advanced % 2;
            int current = modeValue;
            int common = current & 0x5f;
            int mixed = ((current ^ 0x5f | common) << 1) - ~-((current | 0x5f) & ~common) - 1;
            resultValue = mixed % 128;
            int mixedParity = mixed % 2;
            // Walks the field from its most significant bit down to bit 0, one appendBit per pass.
            int index = 0;
            while (true) {
                int loopBranch;
                if (index < length) {
                    loopBranch = 0;
                } else {
                    int exitStep = domainIndex + 89;
                    serviceIndex = exitStep % 128;
                    int exitParity = exitStep % 2;
                    loopBranch = 94;
                }
                if (loopBranch != 94) {
                    int loopMode = modeValue;
                    int loopCommon = loopMode & 0x57;
                    int loopSum = (~loopCommon & (loopMode | 0x57)) + (loopCommon << 1);
                    int loopCode = loopSum % 128;
                    resultValue = loopCode;
                    int loopParity = loopSum % 2;
                    // doubled reduces to length and top to length - 1, so the shift in the test
                    // below is (length - 1) - index. For length 3 it tests bits 2, 1 and 0 of
                    // value in turn.
                    int doubled = ((length | 0) << 1) - (length ^ 0);
                    int top = ((doubled | 0xffffffff) << 1) - ~doubled;
                    int negIndex = -index;
                    boolean bit;
                    // The ternary yields 1 when the tested bit is clear, so the first branch
                    // appends false and the second appends true.
                    if (((1 << ((top | negIndex) << 1) - (negIndex ^ top) & value) != 0 ? 0 : 1) != 0) {
                        loopCode += 3;
                        modeValue = loopCode % 128;
                        int bitParity = loopCode % 2;
                        bit = false;
                    } else {
                        int xored = loopMode ^ 0x6d;
                        int andShift = (loopMode & 0x6d) << 1;
                        int total = (xored ^ andShift) + ((andShift & xored) << 1);
                        int totalCode = total % 128;
                        resultValue = totalCode;
                        int counterStep;
                        if (total % 2 == 0) {
                            counterStep = domainIndex + 93;
                            serviceIndex = counterStep % 128;
                        } else {
                            counterStep = serviceIndex + 93;
                            domainIndex = counterStep % 128;
                        }
                        int counterParity = counterStep % 2;
                        totalCode += 107;
                        int adjusted = totalCode - 1 - 1;
                        modeValue = adjusted % 128;
                        int adjustedParity = adjusted % 2;
                        bit = true;
                    }
                    // Each pass appends exactly one bit at the end, so bitLength grows by length
                    // over the whole loop.
                    appendBit(bit);
                    // These four lines reduce to index + 1. For index 0, incSum is -70, and
                    // (incSum | 0x47) doubled minus the xor gives -70 + 71 = 1.
                    int incLow = (index ^ 0xffffffba | index & ~0x45) << 1;
                    int incNeg = -(~index & ~0x45 | index & 0x45);
                    int incSum = (incLow ^ incNeg) + ((incNeg & incLow) << 1);
                    index = ((incSum | 0x47) << 1) - (incSum & ~0x47 | ~incSum & 0x47);
                    int tailMode = modeValue;
                    int tailSum = (tailMode & ~0x43 | ~tailMode & 0x43) + ((tailMode & 0x43) << 1);
                    resultValue = tailSum % 128;
                    int tailParity = tailSum % 2;
                    continue;
                }
                int endMode = modeValue;
                int endCommon = endMode & 0xf;
                int endSum = endCommon + (endMode ^ 0xf | endCommon);
                resultValue = endSum % 128;
                if (endSum % 2 == 0) {
                    int endStep = serviceIndex + 23;
                    domainIndex = endStep % 128;
                    if (endStep % 2 == 0) {
                        finalBranch = 9;
                    }
                } else {
                    finalBranch = 17;
                }
                if (finalBranch == 17) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        mask(length);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reads the bit at position and returns it as a boolean. A negative position returns false
     * without touching bits. An in-range position reads bits[position / 8] shifted right by 7 -
     * position % 8, so position 10 reads byte 1 shifted by 5. Which path runs first depends on the
     * parity of sum.
     */
    public boolean testBit(int position) {
        int code = resultValue;
        int flipped = code ^ 0x19;
        boolean result = true;
        int doubled = (code & 0x19 | flipped) << 1;
        int negated = -flipped;
        // doubled plus negated works out to resultValue + 25; an odd sum sets branch 21, and an
        // even one leads to the read.
        int sum = (doubled & negated) + (doubled | negated);
        int mode = sum % 128;
        modeValue = mode;
        int branch;
        if (sum % 2 != 0) {
            int step = domainIndex + 9;
            serviceIndex = step % 128;
            int stepParity = step % 2;
            branch = 21;
        } else {
            branch = 40;
        }
        if (branch != 21) {
            int sign;
            // A negative position sets sign to 1, which skips both the range check and the read
            // and ends in the false return.
            if (position >= 0) {
                sign = 0;
            } else {
                int step = domainIndex + 79;
                serviceIndex = step % 128;
                int stepParity = step % 2;
                sign = 1;
            }
            if (sign != 1) {
                int common = mode & 0x11;
                int rest = ~common & (mode | 0x11);
                int carry = common << 1;
                int total = ((rest | carry) << 1) - (carry ^ rest);
                resultValue = total % 128;
                int guard;
                if (total % 2 == 0) {
                    guard = 28;
                } else {
                    int guardStep = domainIndex + 35;
                    serviceIndex = guardStep % 128;
                    guard = guardStep % 2 == 0 ? 62 : 56;
                }
                if (guard != 56) {
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                int range;
                // range 22 skips the read and returns false. range 15 is taken for every position
                // below bitLength, so in-range reads never depend on this counter.
                if (position >= bitLength) {
                    int rangeStep = domainIndex + 115;
                    serviceIndex = rangeStep % 128;
                    range = (rangeStep % 2 == 0 ? 23 : 4) != 4 ? 24 : 22;
                } else {
                    range = 15;
                }
                if (range != 22) {
                    // Bits are numbered from the top of each byte, matching writeBit's mask of 1
                    // << (7 - bitIndex).
                    int byteIndex = position / 8;
                    int bitIndex = position % 8;
                    byte source = bits[byteIndex];
                    int negBit = -bitIndex;
                    // shiftHigh and shiftLow sum to 7 - bitIndex: the and-plus-or pair equals
                    // their plain sum, which is 2 * (negBit | 7) - (negBit ^ 7). This brings the
                    // wanted bit to the bottom before masking with 1.
                    int shiftHigh = (negBit | 7) << 1;
                    int shiftLow = -(negBit & ~7 | ~negBit & 7);
                    int set;
                    // A bit read as 1 sets set to 1; otherwise the parity of bitStep decides
                    // between 0 and 1.
                    if ((byte) ((byte) (source >> (shiftHigh & shiftLow) + (shiftLow | shiftHigh)) & 1) <= 0) {
                        int bitStep = serviceIndex + 53;
                        domainIndex = bitStep % 128;
                        if ((bitStep % 2 != 0 ? 1 : 0) == 0) {
                            set = 0;
                        } else {
                            set = 1;
                        }
                    } else {
                        set = 1;
                    }
                    // result starts true and is cleared only on the set == 0 path, so that path is
                    // the only way an in-range read returns false.
                    if (set != 0) {
                        int highDouble = (mode ^ 0x5b | mode & 0x5b) << 1;
                        int highNeg = -(mode & ~0x5b | ~mode & 0x5b);
                        int highSum = (highDouble ^ highNeg) + ((highDouble & highNeg) << 1);
                        resultValue = highSum % 128;
                        int highParity = highSum % 2;
                        int adjusted = (mode ^ 0x7e) + ((mode & 0x7e) << 1) - 0 - 1;
                        resultValue = adjusted % 128;
                        int adjustedParity = adjusted % 2;
                    } else {
                        int lowSum = (mode ^ 0x6b) + ((mode & 0x6b) << 1);
                        resultValue = lowSum % 128;
                        int lowStep;
                        if (lowSum % 2 == 0) {
                            lowStep = domainIndex + 93;
                            serviceIndex = lowStep % 128;
                        } else {
                            lowStep = serviceIndex + 65;
                            domainIndex = lowStep % 128;
                        }
                        int lowParity = lowStep % 2;
                        result = false;
                    }
                    int finalCode = resultValue;
                    int finalSum = (finalCode & 0x1d) + (finalCode | 0x1d);
                    modeValue = finalSum % 128;
                    int finalParity = finalSum % 2;
                    return result;
                }
            }
            int outCode = resultValue;
            int outSum = (outCode ^ 0x6a) + ((outCode & 0x6a) << 1);
            int outMixed = ~outSum + ((outSum & ~0) << 1);
            modeValue = outMixed % 128;
            int outParity = outMixed % 2;
            return false;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Renders readBits over bitLength bits as a decimal string, so bits 1, 0, 1 give "5" and an
     * empty vector gives "0". The parity of sum chooses whether 0 or 1 is passed as the start
     * offset. With start 1, start + bitLength passes bitLength, which readBits answers with 0.
     */
    public String digits() {
        int service = serviceIndex;
        int next = service + 73;
        int domain = next % 128;
        domainIndex = domain;
        int nextParity = next % 2;
        int code = resultValue;
        int common = code & 7;
        int merged = -(-(code ^ 7 | common));
        int sum = (common ^ merged) + ((merged & common) << 1);
        modeValue = sum % 128;
        int start;
        if (sum % 2 != 0) {
            service += 113;
            domainIndex = service % 128;
            int serviceParity = service % 2;
            start = 1;
        } else {
            domain += 67;
            serviceIndex = domain % 128;
            int domainParity = domain % 2;
            start = 0;
        }
        // Long.toString gives the signed decimal form, so a 64-bit read whose first bit is 1
        // prints as a negative number.
        String text = Long.toString(start != 0 ? readBits(1, bitLength) : readBits(0, bitLength));
        int tail = domainIndex + 5;
        serviceIndex = tail % 128;
        int tailParity = tail % 2;
        return text;
    }

    /**
     * Copies bits start through start + length - 1 into a fresh BitVector using testBit and
     * appendBit, then returns that copy's leading bytes, packed most-significant-bit first from
     * index 0. A start at or past bitLength, a non-positive length or a range past bitLength
     * yields null. For start 3 and length 10 in a 16-bit vector, source bits 3 to 12 fill the
     * first two bytes, and the low six bits of byte 1 stay zero.
     */
    public byte[] extract(int start, int length) {
        int mode = modeValue;
        int one = 1;
        // sum is modeValue + 15: the xor with 0xf plus twice the and. Only an odd sum reaches the
        // range checks.
        int sum = (mode & ~0xf | ~mode & 0xf) - ~((mode & 0xf) << 1) - 1;
        int code = sum % 128;
        resultValue = code;
        int sumParity = sum % 2;
        int copyIndex = 0;
        if ((sumParity == 0 ? 1 : 0) != 1) {
            int valid;
            if (start >= 0) {
                int step = serviceIndex + 101;
                domainIndex = step % 128;
                if (step % 2 != 0) {
                    valid = 0;
                } else {
                    valid = 1;
                }
            } else {
                int step = domainIndex + 45;
                serviceIndex = step % 128;
                if ((step % 2 == 0 ? 75 : 42) == 42) {
                    valid = 0;
                } else {
                    valid = 1;
                }
            }
            if (valid != 0) {
                int total = bitLength;
                // start must lie below bitLength; otherwise control falls through to the null
                // return near the end.
                if ((start >= total ? 68 : 39) != 68) {
                    int fallback = 36;
                    if ((length <= 0 ? 89 : 73) != 89) {
                        // either + carry is start + length, computed as the xor plus twice the
                        // and. For start 3 and length 10 it is 13, which must not exceed
                        // bitLength.
                        int both = start & length;
                        int either = ~both & (start | length);
                        int carry = both << 1;
                        int overflow;
                        if (((either | carry) << 1) - (carry ^ either) > total) {
                            int step = serviceIndex + 9;
                            domainIndex = step % 128;
                            int stepParity = step % 2;
                            overflow = 14;
                        } else {
                            overflow = 36;
                        }
                        if (overflow != 36) {
                            mode += 5;
                            int decremented = mode - 1;
                            int adjusted = (decremented & ~0) + (decremented | 0xffffffff);
                            int adjustedCode = adjusted % 128;
                            resultValue = adjustedCode;
                            int adjustedParity = adjusted % 2;
                            int masked = adjustedCode & 0x6f;
                            int merged = masked + (adjustedCode ^ 0x6f | masked);
                            modeValue = merged % 128;
                            if ((merged % 2 != 0 ? 0 : one) != 0) {
                                return null;
                            }
                            try {
                                int quotient = 42 / 0;
                                return null;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        // The bits are gathered in a separate vector so that packing and growth
                        // come from appendBit. part starts empty, so its bit 0 is source bit
                        // start.
                        BitVector part = new BitVector();
                        int partMode = modeValue;
                        int partSum = ((partMode ^ 0x57 | partMode & 0x57) << 1) - (~partMode & 0x57 | partMode & ~0x57);
                        resultValue = partSum % 128;
                        if (partSum % 2 == 0) {
                            int partStep = domainIndex + 59;
                            serviceIndex = partStep % 128;
                            int partParity = partStep % 2;
                        }
                        // offset counts copied bits; the loop leaves through the done branch once
                        // offset reaches length.
                        int offset = 0;
                        while (true) {
                            int done;
                            if (offset < length) {
                                done = 0;
                            } else {
                                int doneStep = serviceIndex + 105;
                                domainIndex = doneStep % 128;
                                int doneParity = doneStep % 2;
                                done = 1;
                            }
                            if (done != 0) {
                                // byteCount starts as length / 8. When length is not a multiple of
                                // eight, the roundBranch 1 arithmetic reduces to byteCount + 1, so
                                // length 10 gives 1 and then 2 bytes.
                                int byteCount = length / 8;
                                if ((length % 8 != 0 ? 1 : 0) == 1) {
                                    int roundMode = modeValue;
                                    int roundSum = (roundMode ^ 9) + ((roundMode & 9) << 1);
                                    int roundCode = roundSum % 128;
                                    resultValue = roundCode;
                                    int roundBranch;
                                    if (roundSum % 2 == 0) {
                                        int roundStep = domainIndex + 103;
                                        serviceIndex = roundStep % 128;
                                        int roundParity = roundStep % 2;
                                        roundBranch = 0;
                                    } else {
                                        roundBranch = 1;
                                    }
                                    if (roundBranch != 1) {
                                        int roundBits = byteCount & 0x12;
                                        byteCount = ((byteCount | 0x12) & ~roundBits) - ~(roundBits << 1) - 1;
                                    } else {
                                        byteCount += 21;
                                        int roundBits = byteCount - 1;
                                        byteCount = (roundBits ^ 0xffffffed) + ((roundBits & ~0x12) << 1);
                                    }
                                    int tailSum = ((roundCode | 0x3b) << 1) - (roundCode ^ 0x3b);
                                    modeValue = tailSum % 128;
                                    int tailBranch;
                                    if (tailSum % 2 == 0) {
                                        int tailStep = domainIndex + 17;
                                        serviceIndex = tailStep % 128;
                                        if ((tailStep % 2 == 0 ? 1 : 0) != 1) {
                                            tailBranch = 1;
                                        } else {
                                            tailBranch = 0;
                                        }
                                    } else {
                                        tailBranch = 0;
                                    }
                                    if (tailBranch != 0) {
                                        int extraStep = serviceIndex + 91;
                                        domainIndex = extraStep % 128;
                                        int extraParity = extraStep % 2;
                                    }
                                }
                                // The copy reads part.bits directly, which has at least 32 bytes
                                // once any bit has been appended, so for small ranges the source
                                // covers byteCount.
                                byte[] bytes = new byte[byteCount];
                                int copyMode = modeValue;
                                int copySum = (copyMode ^ 0x74) + ((copyMode & 0x74) << 1) - 1;
                                resultValue = copySum % 128;
                                int copyParity = copySum % 2;
                                int high;
                                int low;
                                for (; (copyIndex < byteCount ? 72 : 6) == 72; copyIndex = high - ~low - 1) {
                                    int loopSum = modeValue + 60 - 1;
                                    resultValue = loopSum % 128;
                                    if ((loopSum % 2 == 0 ? 86 : 13) != 86) {
                                        bytes[copyIndex] = part.bits[copyIndex];
                                        // withOne, high and low combine in the loop update to
                                        // copyIndex + 1, since 2 * (c | 1) - (c ^ 1) equals c + 1.
                                        int withOne = copyIndex | 1;
                                        high = withOne << 1;
                                        low = -(withOne & ~(copyIndex & 1));
                                    } else {
                                        bytes[copyIndex] = part.bits[copyIndex];
                                        int jumped = ((copyIndex ^ 0x49 | copyIndex & 0x49) << 1) - (copyIndex & ~0x49 | ~copyIndex & 0x49);
                                        high = jumped & 6 | ~jumped & ~6;
                                        low = (jumped & ~6) << 1;
                                    }
                                }
                                int endSum = resultValue + 26;
                                int endMixed = ((endSum | 0xffffffff) << 1) - ~endSum;
                                modeValue = endMixed % 128;
                                int endParity = endMixed % 2;
                                return bytes;
                            }
                            int stepMode = modeValue;
                            int stepHigh = (stepMode ^ 0x13 | stepMode & 0x13) << 1;
                            int stepNeg = -(~stepMode & 0x13 | stepMode & ~0x13);
                            int stepSum = (stepHigh & stepNeg) + (stepNeg | stepHigh);
                            resultValue = stepSum % 128;
                            int stepParity = stepSum % 2;
                            // current is offset, and the operand passed to testBit below reduces
                            // to start + offset, the source position being copied.
                            int current = -(-offset);
                            int shared = start & current;
                            int distinct = (current | start) & ~shared;
                            int sharedCarry = -(-(shared << 1));
                            part.appendBit(testBit((distinct & sharedCarry) + (distinct | sharedCarry)));
                            // These lines reduce to offset + 1. For offset 0, partial is -8,
                            // partialX is -15, partialHigh is -14 and partialNeg is 15, and 15 +
                            // (-14) = 1.
                            int cleared = offset & ~7;
                            int rest = (offset | 0xfffffff8) & ~cleared;
                            int clearedCarry = -(-(cleared << 1));
                            int partial = (rest & clearedCarry) + (rest | clearedCarry);
                            int partialX = partial ^ 9;
                            int partialHigh = (partial & 9 | partialX) << 1;
                            int partialNeg = -partialX;
                            offset = (partialNeg | partialHigh) + (partialHigh & partialNeg);
                            int nextMode = modeValue;
                            int nextSum = (nextMode ^ 0x29) + ((nextMode & 0x29) << 1);
                            resultValue = nextSum % 128;
                            int nextParity = nextSum % 2;
                        }
                    }
                    int closeSum = (mode ^ 0x58) + ((mode & 0x58) << 1) - 1;
                    resultValue = closeSum % 128;
                    if (closeSum % 2 == 0) {
                        int closeStep = domainIndex + 93;
                        serviceIndex = closeStep % 128;
                        fallback = closeStep % 2 == 0 ? 50 : 64;
                    } else {
                        int closeStep = serviceIndex + 81;
                        domainIndex = closeStep % 128;
                        int closeParity = closeStep % 2;
                    }
                    if (fallback != 64) {
                        return null;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            // Reached when start is at or past bitLength or valid is 0; the result is null and no
            // vector is built.
            int flipped = code & ~0xb | ~code & 0xb;
            int doubled = (code & 0xb) << 1;
            int mixed = ((flipped | doubled) << 1) - (flipped ^ doubled);
            modeValue = mixed % 128;
            int mixedParity = mixed % 2;
            return null;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Sets or clears one existing bit in place, leaving bitLength and the array size unchanged. A
     * negative position, or one at or beyond bitLength, writes nothing. The mask is 1 << (7 -
     * position % 8), so position 10 touches 0x20 in bits[1].
     */
    public void writeBit(int position, boolean value) {
        int mode = modeValue;
        int common = mode & 0xd;
        // common + (mode ^ 0xd | common) is modeValue + 13, the and-plus-or identity again.
        int sum = common + (mode ^ 0xd | common);
        resultValue = sum % 128;
        int sumParity = sum % 2;
        int sign;
        if (position >= 0) {
            sign = 10;
        } else {
            int step = domainIndex + 125;
            serviceIndex = step % 128;
            int stepParity = step % 2;
            sign = 56;
        }
        if (sign == 10) {
            int low = mode & 0xf;
            int mixed = low - ~(mode ^ 0xf | low) - 1;
            int code = mixed % 128;
            resultValue = code;
            int mixedParity = mixed % 2;
            int fallback = 50;
            if ((mixedParity == 0 ? 50 : 35) != 35) {
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // Only existing positions are written, which is why appendBit raises bitLength before
            // calling here.
            if (position < bitLength) {
                int domain = domainIndex;
                int step = domain + 83;
                int service = step % 128;
                serviceIndex = service;
                int stepParity = step % 2;
                int byteIndex = position / 8;
                int bitIndex = position % 8;
                byte[] bits = this.bits;
                byte current = bits[byteIndex];
                // inverted is 1 - bitIndex and shift is 8 - bitIndex. The shift count ~shift + 2 *
                // shift equals shift - 1, giving the mask 1 << (7 - bitIndex).
                int negBit = -bitIndex;
                int inverted = -(~negBit & ~0 | negBit & 0);
                int shift = (inverted ^ 7) + ((inverted & 7) << 1);
                byte bitMask = (byte) (1 << ~shift + ((shift & ~0) << 1));
                int branch;
                if (value) {
                    service += 115;
                    domainIndex = service % 128;
                    branch = service % 2 != 0 ? 51 : 33;
                } else {
                    domain += 65;
                    serviceIndex = domain % 128;
                    branch = domain % 2 == 0 ? 43 : 77;
                }
                byte updated;
                int after;
                // This path computes ~bitMask & current, which clears the bit. The other path ORs
                // the mask in, because (bitMask | current) & ~both | both equals bitMask |
                // current.
                if (branch != 33) {
                    int maskZero = bitMask & 0;
                    int maskInverse = (~bitMask & ~0 | bitMask & 0) & ~0;
                    updated = (byte) ((maskInverse & maskZero | maskZero ^ maskInverse) & current);
                    after = (code & 0x75) + (code | 0x75);
                    modeValue = after % 128;
                    int afterParity = after % 2;
                } else {
                    int setStep = mode + 37;
                    resultValue = setStep % 128;
                    int setParity = setStep % 2;
                    int both = current & bitMask;
                    updated = (byte) ((bitMask | current) & ~both | both);
                    int modeBits = mode & 0x67;
                    int modeHigh = (mode ^ 0x67 | modeBits) << 1;
                    int modeNeg = -((mode | 0x67) & ~modeBits);
                    int modeSum = (modeHigh ^ modeNeg) + ((modeHigh & modeNeg) << 1);
                    resultValue = modeSum % 128;
                    if (modeSum % 2 == 0) {
                        after = serviceIndex + 29;
                        domainIndex = after % 128;
                        int afterParity = after % 2;
                    }
                }
                // Writing through the local alias updates this.bits, since both names refer to the
                // same array.
                bits[byteIndex] = updated;
                int tailStep = serviceIndex + 119;
                domainIndex = tailStep % 128;
                int tailBranch = tailStep % 2 == 0 ? 52 : fallback;
                int tailMode = modeValue;
                if (tailBranch != 52) {
                    int tailBits = tailMode | 0xd;
                    resultValue = ((tailBits ^ tailBits) >>> 0) / (tailMode & ~0 & 0xd | tailMode & ~0) / 28283;
                } else {
                    int tailSum = ((tailMode ^ 0xf | tailMode & 0xf) << 1) - (~tailMode & 0xf | tailMode & ~0xf);
                    resultValue = tailSum % 128;
                    int tailParity = tailSum % 2;
                }
                return;
            }
        }
        int service = serviceIndex;
        int next = service + 9;
        domainIndex = next % 128;
        int nextParity = next % 2;
        int code = resultValue;
        int codeBits = code & 0x65;
        int codeSum = ((code | 0x65) & ~codeBits) + (codeBits << 1);
        modeValue = codeSum % 128;
        int exitBranch;
        if (codeSum % 2 != 0) {
            exitBranch = 6;
        } else {
            service += 53;
            domainIndex = service % 128;
            int serviceParity = service % 2;
            exitBranch = 24;
        }
        if (exitBranch != 6) {
            return;
        }
        try {
            int quotient = 59 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Copies data byte for byte and sets bitLength to length. Null data, a non-positive length, or
     * a length above data.length * 8 leave the vector empty with bits null. With three bytes, any
     * length from 1 to 24 is accepted, and bits past length are kept but ignored.
     */
    public BitVector(byte[] data, int length) {
        int index = 0;
        bitLength = 0;
        if (data == null) {
            return;
        }
        if (length <= 0) {
            return;
        }
        // Ensures every position below length falls inside the copied bytes, so testBit and
        // writeBit never index past the array for valid positions.
        if (data.length * 8 < length) {
            return;
        }
        bits = new byte[data.length];
        int high;
        int low;
        // The loop update reduces to index + 1: flipped plus carry is index - 22, and high plus
        // low adds 23 back.
        for (; index < data.length; index = ((high | low) << 1) - (high ^ low)) {
            bits[index] = data[index];
            int flipped = index & 0x15 | ~index & ~0x15;
            int carry = -(-((index & ~0x15) << 1));
            int sum = (flipped ^ carry) + ((carry & flipped) << 1);
            high = (sum ^ 0x17 | sum & 0x17) << 1;
            low = -(sum & ~0x17 | ~sum & 0x17);
        }
        bitLength = length;
    }

    /**
     * Reads length bits starting at start as an int, with the first bit in the highest place. It
     * returns 0 for a negative start, a start at or past bitLength, a non-positive length, a range
     * past bitLength, and, on one counter parity, lengths above 32. On the path that visits every
     * bit, bits 1, 0, 1 at start 2 with length 3 give 4 + 1 = 5.
     */
    public int count(int start, int length) {
        int mode = modeValue;
        // (mode & 0x27) + (mode | 0x27) is modeValue + 39.
        int sum = (mode & 0x27) + (mode | 0x27);
        resultValue = sum % 128;
        int sumParity = sum % 2;
        if ((start >= 0 ? 20 : 75) != 75) {
            int step = mode + 38 - 1;
            int code = step % 128;
            resultValue = code;
            int stepParity = step % 2;
            int total = bitLength;
            if ((start >= total ? 91 : 75) == 75) {
                int positive;
                if (length <= 0) {
                    int zeroStep = domainIndex + 91;
                    serviceIndex = zeroStep % 128;
                    int zeroParity = zeroStep % 2;
                    positive = 0;
                } else {
                    positive = 1;
                }
                if (positive != 1) {
                    int emptySum = mode + 50;
                    int emptyMixed = (emptySum & ~0) + (emptySum | 0xffffffff);
                    resultValue = emptyMixed % 128;
                    int emptyParity = emptyMixed % 2;
                    int emptyStep = domainIndex + 15;
                    serviceIndex = emptyStep % 128;
                    if (emptyStep % 2 == 0) {
                        int shifted = (mode & 0x1d) * 0 >> (mode ^ 0x1d) >>> 0;
                        resultValue = shifted * 3997;
                        int shiftedRem = shifted % 3;
                    } else {
                        int shifted = ((mode | 0x7e) << 1) - (mode ^ 0x7e) - 1;
                        resultValue = shifted % 128;
                        int shiftedRem = shifted % 2;
                    }
                    return 0;
                }
                // shared plus merged is (start & length) + (start | length), which equals start +
                // length, the end of the requested range.
                int span = -(-length);
                int shared = start & span;
                int merged = -(-(span ^ start | shared));
                if ((((shared | merged) << 1) - (merged ^ shared) > total ? 1 : 0) != 1) {
                    int fits;
                    // More than 32 bits cannot fit in an int result; when fits is 0 the call
                    // returns 0 instead of reading.
                    if (length > 32) {
                        int wideStep = serviceIndex + 123;
                        domainIndex = wideStep % 128;
                        if ((wideStep % 2 != 0 ? 31 : 74) == 74) {
                            fits = 0;
                        } else {
                            fits = 1;
                        }
                    } else {
                        fits = 1;
                    }
                    if (fits != 1) {
                        int wideBits = mode & 0x69;
                        int wideHigh = (mode ^ 0x69 | wideBits) << 1;
                        int wideNeg = -(~wideBits & (mode | 0x69));
                        int wideSum = (wideHigh & wideNeg) + (wideHigh | wideNeg);
                        int wideCode = resultValue = wideSum % 128;
                        int wideParity = wideSum % 2;
                        int wideTail = wideCode + 90 - 1;
                        modeValue = wideTail % 128;
                        int wideTailParity = wideTail % 2;
                        return 0;
                    }
                    int readSum = (code & 0xf) + (code | 0xf);
                    modeValue = readSum % 128;
                    int readParity = readSum % 2;
                    int offset = 0;
                    int result = 0;
                    while (true) {
                        int loopBranch;
                        if (offset < length) {
                            int loopStep = serviceIndex + 63;
                            domainIndex = loopStep % 128;
                            loopBranch = loopStep % 2 != 0 ? 16 : 58;
                        } else {
                            loopBranch = 72;
                        }
                        if (loopBranch != 58) {
                            int doneCode = resultValue;
                            int doneHigh = (doneCode | 0x41) << 1;
                            int doneNeg = -(~doneCode & 0x41 | doneCode & ~0x41);
                            int doneSum = (doneHigh ^ doneNeg) + ((doneNeg & doneHigh) << 1);
                            modeValue = doneSum % 128;
                            int doneParity = doneSum % 2;
                            return result;
                        }
                        int bitCode = resultValue;
                        int bitFlip = bitCode & ~0x6b | ~bitCode & 0x6b;
                        int bitCarry = -(-((bitCode & 0x6b) << 1));
                        int bitSum = ((bitFlip | bitCarry) << 1) - (bitCarry ^ bitFlip);
                        modeValue = bitSum % 128;
                        int bitParity = bitSum % 2;
                        // eitherHigh plus eitherNeg is 2 * (start | offset) - (start ^ offset),
                        // which is start + offset, the position passed to testBit.
                        int either = start | offset;
                        int eitherHigh = either << 1;
                        int eitherNeg = -(either & ~(start & offset));
                        int set;
                        if (testBit((eitherHigh & eitherNeg) + (eitherNeg | eitherHigh))) {
                            set = 1;
                        } else {
                            int clearStep = domainIndex + 9;
                            serviceIndex = clearStep % 128;
                            int clearParity = clearStep % 2;
                            set = 0;
                        }
                        if (set == 1) {
                            int setMode = modeValue;
                            int setFlip = setMode & ~0x5b | ~setMode & 0x5b;
                            int setCarry = (setMode & 0x5b) << 1;
                            int setSum = (setFlip & setCarry) + (setCarry | setFlip);
                            resultValue = setSum % 128;
                            int setBranch;
                            if (setSum % 2 == 0) {
                                int setStep = domainIndex + 31;
                                serviceIndex = setStep % 128;
                                setBranch = setStep % 2 == 0 ? 22 : 31;
                            } else {
                                setBranch = 50;
                            }
                            if (setBranch != 31) {
                                // remaining reduces to length - offset, and bitValue to 1 <<
                                // (remaining - 1). The first bit read lands in bit length - 1 and
                                // the last in bit 0.
                                int negOffset = -offset;
                                int spanBits = length | negOffset;
                                int spanHigh = spanBits << 1;
                                int spanNeg = -(~(negOffset & length) & spanBits);
                                int remaining = (spanHigh & spanNeg) + (spanNeg | spanHigh);
                                int shift = (remaining ^ 0) + ((remaining & 0) << 1);
                                int bitValue = -(-(1 << ~shift + ((shift & ~0) << 1)));
                                int overlap = result & bitValue;
                                // Adds bitValue through xor-plus-carry. Each offset uses a
                                // distinct shift, so this acts like setting that one bit.
                                result = ((result | bitValue) & ~overlap) + (overlap << 1);
                            } else {
                                int remainder = length % offset;
                                int zeroShift = -(0 >> (remainder & 1) + (remainder | 1) - 0 - 1);
                                result = (result & zeroShift) - ~(result | zeroShift) - 1;
                            }
                        }
                        // Reduces to offset + 1: the xor with 1 plus twice the and with 1.
                        offset = (offset & ~1 | ~offset & 1) - ~-(-((offset & 1) << 1)) - 1;
                        int nextCode = resultValue;
                        int nextSum = (nextCode & 0x2f) + (nextCode | 0x2f);
                        modeValue = nextSum % 128;
                        int nextParity = nextSum % 2;
                    }
                }
                int overBits = code & 0x79;
                int overSum = overBits - ~(code ^ 0x79 | overBits) - 1;
                int overMode = overSum % 128;
                modeValue = overMode;
                int overParity = overSum % 2;
                int overCommon = overMode & 0x4d;
                int overTotal = overCommon + (overMode ^ 0x4d | overCommon);
                resultValue = overTotal % 128;
                int overTotalParity = overTotal % 2;
                return 0;
            }
        }
        int exitSum = resultValue + 14 - 1;
        modeValue = exitSum % 128;
        int exitParity = exitSum % 2;
        return 0;
    }

    /**
     * Reads up to 64 bits starting at start as a number, with the first bit in the highest place;
     * for length 64 the first bit lands in the sign bit. A range that starts below zero or at or
     * past bitLength, runs past bitLength, or has a non-positive length is answered with 0, or
     * with an exception for some counter states. Bits 1, 1, 0, 1 from start 0 with length 4 give 8
     * + 4 + 1 = 13.
     */
    public long readBits(int start, int length) {
        int mode = modeValue;
        int one = 1;
        // sum is modeValue + 57, computed as twice the or minus the xor.
        int sum = ((mode | 0x39) << 1) - (mode ^ 0x39);
        resultValue = sum % 128;
        int sumParity = sum % 2;
        long result = 0L;
        int zero = 0;
        if ((start >= 0 ? 72 : 19) == 72) {
            int step = mode + 59 - 1;
            int stepped = ((step | 0xffffffff) << 1) - ~step;
            int code = stepped % 128;
            resultValue = code;
            int steppedParity = stepped % 2;
            int total = bitLength;
            if ((start >= total ? 66 : 15) == 15) {
                if ((length <= 0 ? 0 : 1) != 1) {
                    int emptyBits = code & 0x53;
                    int emptyRest = ~emptyBits & (code | 0x53);
                    int emptyCarry = emptyBits << 1;
                    int emptySum = ((emptyRest | emptyCarry) << 1) - (emptyCarry ^ emptyRest);
                    modeValue = emptySum % 128;
                    int emptyParity = emptySum % 2;
                    return 0L;
                }
                int fits;
                // start + length may equal bitLength, since the last position read is start +
                // length - 1.
                if (start + length > total) {
                    fits = 0;
                } else {
                    int fitStep = domainIndex + 23;
                    serviceIndex = fitStep % 128;
                    int fitParity = fitStep % 2;
                    fits = 1;
                }
                if (fits != 0) {
                    // Lengths above 64 cannot fit in a long, so this path does not read bits; it
                    // returns 0 or 1 by counter parity.
                    if ((length > 64 ? 0 : 1) != 1) {
                        int wideSum = (mode ^ 4) + ((mode & 4) << 1);
                        int wideMixed = ((wideSum | 0xffffffff) << 1) - ~wideSum;
                        resultValue = wideMixed % 128;
                        if ((wideMixed % 2 == 0 ? 18 : 11) == 18) {
                            result = 1L;
                        }
                        int wideTail = (mode & 0x24) + (mode | 0x24);
                        int wideTailMixed = ((wideTail | 0xffffffff) << 1) - ~wideTail;
                        resultValue = wideTailMixed % 128;
                        if ((wideTailMixed % 2 != 0 ? 90 : zero) == 90) {
                            return result;
                        }
                        try {
                            throw null;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    int readStep = serviceIndex + 113;
                    domainIndex = readStep % 128;
                    int readParity = readStep % 2;
                    int readSum = (mode ^ 0x5f) + ((mode & 0x5f) << 1);
                    resultValue = readSum % 128;
                    int readSumParity = readSum % 2;
                    int offset = 0;
                    while ((offset < length ? 1 : 0) != 0) {
                        int loopCode = resultValue;
                        int loopBits = loopCode & 0x35;
                        int loopMerged = -(-(loopCode | 0x35));
                        int loopSum = (loopBits & loopMerged) + (loopMerged | loopBits);
                        modeValue = loopSum % 128;
                        int loopParity = loopSum % 2;
                        int negOffset = -offset;
                        int current = -negOffset;
                        // The testBit argument reduces to start + offset: the xor of the two plus
                        // twice their and.
                        if ((testBit((~current & start | ~start & current) - ~((current & start) << 1) - 1) ? 0 : 1) == 0) {
                            int setMode = modeValue;
                            int setBits = setMode & 0x3f;
                            int setMerged = -(-(setMode | 0x3f));
                            int setSum = (setBits & setMerged) + (setMerged | setBits);
                            int setCode = setSum % 128;
                            resultValue = setCode;
                            int setParity = setSum % 2;
                            // remaining reduces to length - offset, and the shift below to
                            // remaining - 1, so offset 0 of a 4-bit read adds 1L << 3 = 8.
                            int remaining = ((length ^ negOffset | length & negOffset) << 1) - (negOffset & ~length | ~negOffset & length);
                            int kept = remaining & ~0;
                            int lowered = remaining | 0xffffffff;
                            result += 1L << (kept ^ lowered) + ((kept & lowered) << 1);
                            int tailBits = setCode & 0x75;
                            int tailSum = (~tailBits & (setCode | 0x75)) + (tailBits << 1);
                            modeValue = tailSum % 128;
                            int tailParity = tailSum % 2;
                        }
                        // Reduces to offset + 1.
                        offset = ((offset | 1) << 1) - (offset ^ 1);
                        int nextCode = resultValue;
                        int nextBits = nextCode & 0x63;
                        int nextSum = nextBits + (nextCode ^ 0x63 | nextBits);
                        modeValue = nextSum % 128;
                        int nextParity = nextSum % 2;
                        int nextStep = domainIndex + 9;
                        serviceIndex = nextStep % 128;
                        int nextStepParity = nextStep % 2;
                    }
                    int endCode = resultValue;
                    int endSum = (endCode & ~0x5f | ~endCode & 0x5f) + ((endCode & 0x5f) << 1);
                    modeValue = endSum % 128;
                    if (endSum % 2 != 0) {
                        one = 0;
                    } else {
                        int endStep = domainIndex + 111;
                        serviceIndex = endStep % 128;
                        int endParity = endStep % 2;
                    }
                    if (one != 0) {
                        return result;
                    }
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                code += 115;
                int over = code - 1 - 1;
                int overMode = over % 128;
                modeValue = overMode;
                int overParity = over % 2;
                int overBits = overMode & 0x11;
                int overSum = overBits - ~(overMode ^ 0x11 | overBits) - 1;
                resultValue = overSum % 128;
                int overSumParity = overSum % 2;
                return 0L;
            }
        }
        int exitCode = resultValue;
        int exitSum = ((exitCode ^ 0x6d | exitCode & 0x6d) << 1) - ~-(~exitCode & 0x6d | exitCode & ~0x6d) - 1;
        modeValue = exitSum % 128;
        if (exitSum % 2 != 0) {
            one = 0;
        } else {
            int exitStep = serviceIndex + 99;
            domainIndex = exitStep % 128;
            int exitParity = exitStep % 2;
        }
        if (one != 0) {
            return 0L;
        }
        try {
            int quotient = 20 / 0;
            return 0L;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Parses text as a decimal long and fills the empty vector through assign. Text that cannot be
     * parsed, including null, leaves the vector empty. A length of 0 means the count of binary
     * digits, so "10" becomes 1010, four bits. A negative number parses, but assign stores nothing
     * for it.
     */
    public BitVector(String text, int length) {
        bitLength = 0;
        long parsed;
        try {
            parsed = Long.parseLong(text);
        } catch (NumberFormatException e) {
            return;
        }
        assign(parsed, length == 0 ? Long.toString(parsed, 2).length() : length);
    }

    // Turns packed int pairs into characters using the 16-round Feistel network in SboxTables.
    private static String encode(int[] data, int length) {
        // The lock is held for the whole run because position, left and right are static fields of
        // SboxTables that every block reads and writes.
        synchronized (SboxTables.lock) {
            char[] block = new char[4];
            // Two chars per input int, so each pair of ints yields four output chars; length
            // chooses how many of them form the result.
            char[] output = new char[data.length << 1];
            // Clones table so the reverse calls below act on a copy rather than on the static
            // array.
            int[] keys = (int[]) table.clone();
            // position serves as the input index and, doubled, as the output index; it advances by
            // 2 per block.
            SboxTables.position = 0;
            while (true) {
                int index = SboxTables.position;
                if (index >= data.length) {
                    return new String(output, 0, length);
                }
                int first = data[index];
                char firstHigh = block[0] = (char) (first >> 16);
                char firstLow = block[1] = (char) first;
                // data[index + 1] supplies the high half before index is incremented and
                // data[index] supplies the low half after, so both halves of the second word come
                // from the same element.
                char secondHigh = block[2] = (char) (data[index + 1] >> 16);
                index++;
                char secondLow = block[3] = (char) data[index];
                // Each 32-bit half is rebuilt from its two 16-bit chars.
                SboxTables.left = (firstHigh << 16) + firstLow;
                SboxTables.right = (secondHigh << 16) + secondLow;
                SboxTables.reverse(keys);
                // Each round XORs the round key into left, mixes sboxLookup(left) into right, then
                // swaps the halves. keys[0] to keys[15] are used in order.
                for (int round = 0; round < 16; round++) {
                    SboxTables.right = SboxTables.sboxLookup(SboxTables.left ^= keys[round])
                            ^ SboxTables.right;
                    int swap = SboxTables.left;
                    SboxTables.left = SboxTables.right;
                    SboxTables.right = swap;
                }
                // Undoes the last round's swap, then whitens with the final two keys: right
                // becomes the pre-swap left XOR keys[16], and left becomes the pre-swap right XOR
                // keys[17].
                int swap = SboxTables.left;
                SboxTables.left = SboxTables.right;
                SboxTables.right = swap;
                SboxTables.right = swap ^ keys[16];
                SboxTables.left ^= keys[17];
                int current = SboxTables.position;
                int leftValue = SboxTables.left;
                block[0] = (char) (leftValue >>> 16);
                block[1] = (char) leftValue;
                int rightValue = SboxTables.right;
                block[2] = (char) (rightValue >>> 16);
                block[3] = (char) rightValue;
                SboxTables.reverse(keys);
                int written = SboxTables.position;
                // Writes the four chars at 2 * position, matching the two-chars-per-int sizing of
                // output.
                output[written << 1] = block[0];
                output[(written << 1) + 1] = block[1];
                output[(written << 1) + 2] = block[2];
                output[(written << 1) + 3] = block[3];
                SboxTables.position = written + 2;
            }
        }
    }

    /**
     * Returns a new BitVector holding bits start through start + length - 1. It is built from the
     * bytes extract packs, with bitLength set to length. When extract yields null, the result is
     * null.
     */
    public BitVector slice(int start, int length) {
        int mode = modeValue;
        // (mode & 0xb) + (mode | 0xb) is modeValue + 11; its parity picks which extract branch
        // runs.
        int sum = (mode & 0xb) + (mode | 0xb);
        resultValue = sum % 128;
        int sumParity = sum % 2;
        int failed = 0;
        int branch;
        if (sumParity == 0) {
            int step = domainIndex + 15;
            serviceIndex = step % 128;
            int stepParity = step % 2;
            branch = 0;
        } else {
            branch = 1;
        }
        byte[] data;
        found: {
            if (branch != 0) {
                data = extract(start, length);
                if ((data == null ? 1 : 0) == 0) {
                    break found;
                }
            } else {
                data = extract(start, length);
                int nullBranch;
                try {
                    int quotient = 87 / 0;
                    nullBranch = data == null ? 29 : 21;
                } catch (Throwable e) {
                    throw e;
                }
                if (nullBranch == 21) {
                    break found;
                }
            }
            int code = resultValue;
            int codeSum = (code ^ 0x2b) + ((code & 0x2b) << 1);
            modeValue = codeSum % 128;
            if (codeSum % 2 != 0) {
                int nullStep = domainIndex + 39;
                serviceIndex = nullStep % 128;
                if ((nullStep % 2 == 0 ? 77 : 33) != 33) {
                    failed = 1;
                }
            } else {
                failed = 1;
            }
            if (failed == 1) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        // The byte-array constructor copies the bytes, so the slice shares no storage with this
        // vector.
        BitVector result = new BitVector(data, length);
        int service = serviceIndex;
        int next = service + 79;
        domainIndex = next % 128;
        int nextParity = next % 2;
        int code = resultValue;
        int codeBits = code & 0x5f;
        int merged = -(-(code ^ 0x5f | codeBits));
        int total = ((codeBits | merged) << 1) - (merged ^ codeBits);
        modeValue = total % 128;
        if (total % 2 != 0) {
            service += 13;
            domainIndex = service % 128;
            int serviceParity = service % 2;
            failed = 1;
        }
        if (failed == 0) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Appends value as exactly length bits, most significant first, after any bits already
     * present. Negative values, non-positive lengths and values above mask(length) append nothing.
     * For example, assign(5, 3) appends 1, 0, 1, while assign(5, 2) appends nothing because 5
     * exceeds 3.
     */
    public void assign(long value, int length) {
        int mode = modeValue;
        int common = mode & 0x51;
        // common + (mode ^ 0x51 | common) is modeValue + 81.
        int sum = common + (mode ^ 0x51 | common);
        int code = sum % 128;
        resultValue = code;
        int sumParity = sum % 2;
        int done = 0;
        if (value < 0L) {
            int negBits = mode & 0x21;
            int negSum = negBits - ~-(-(mode ^ 0x21 | negBits)) - 1;
            resultValue = negSum % 128;
            if ((negSum % 2 != 0 ? 1 : done) != 0) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        if (length <= 0) {
            int emptyStep = domainIndex + 19;
            serviceIndex = emptyStep % 128;
            int emptyParity = emptyStep % 2;
            code += 77;
            int emptySum = code - 1 - 0 - 1;
            modeValue = emptySum % 128;
            int emptySumParity = emptySum % 2;
            return;
        }
        // limit is 2^length - 1, for example 7 for length 3.
        long limit = mask(length);
        int keep = 65;
        if (value > limit) {
            int overCode = resultValue;
            int overSum = (overCode & 0x21) + (overCode | 0x21);
            modeValue = overSum % 128;
            if ((overSum % 2 != 0 ? 88 : keep) != 88) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        int startStep = domainIndex + 41;
        serviceIndex = startStep % 128;
        int startParity = startStep % 2;
        int startSum = resultValue + 80 - 1;
        modeValue = startSum % 128;
        int startSumParity = startSum % 2;
        int index = 0;
        while (true) {
            int more;
            if (index < length) {
                int moreStep = serviceIndex + 43;
                domainIndex = moreStep % 128;
                int moreParity = moreStep % 2;
                more = 1;
            } else {
                more = 0;
            }
            if (more != 1) {
                int service = serviceIndex;
                int endStep = service + 25;
                domainIndex = endStep % 128;
                int endParity = endStep % 2;
                int endCode = resultValue;
                int endBits = endCode & 0x7d;
                int endSum = endBits - ~-(-(endCode ^ 0x7d | endBits)) - 1;
                modeValue = endSum % 128;
                if (endSum % 2 == 0) {
                    service += 125;
                    domainIndex = service % 128;
                    int serviceParity = service % 2;
                    done = 1;
                }
                if (done == 1) {
                    return;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int loopCode = resultValue;
            int loopSum = ((loopCode | 0x47) << 1) - (loopCode ^ 0x47);
            int loopMode = loopSum % 128;
            modeValue = loopMode;
            int loopBranch;
            if (loopSum % 2 != 0) {
                int loopStep = serviceIndex + 61;
                domainIndex = loopStep % 128;
                loopBranch = (loopStep % 2 != 0 ? 0 : 1) != 0 ? 29 : 126;
            } else {
                loopBranch = 78;
            }
            boolean bit;
            chosen: {
                isSet: {
                    if (loopBranch != 29) {
                        // top reduces to length - 1 and the shift below to top - index, so index 0
                        // tests the highest of the length bits.
                        int kept = length & ~0;
                        int all = ~length | kept;
                        int top = ((kept | all) << 1) - (kept ^ all);
                        int negIndex = -index;
                        int shared = top & negIndex;
                        int setBranch;
                        if ((1L << shared - ~-(-(negIndex ^ top | shared)) - 1 & value) != 0L) {
                            setBranch = 82;
                        } else {
                            int clearStep = domainIndex + 15;
                            serviceIndex = clearStep % 128;
                            setBranch = clearStep % 2 == 0 ? 67 : 65;
                        }
                        if (setBranch == 82) {
                            break isSet;
                        }
                    } else {
                        // This path shifts zero, so the masked test is always zero and the bit
                        // appended is false.
                        int zeroed = length * 0;
                        int current = -(-index);
                        if (((0L >>> (zeroed ^ current) + ((zeroed & current) << 1) & value) != 0L ? 0 : 1) == 0) {
                            break isSet;
                        }
                    }
                    int clearSum = (loopMode & 0x5e) + (loopMode | 0x5e) - 0 - 1;
                    resultValue = clearSum % 128;
                    if (clearSum % 2 != 0) {
                        int clearStep = domainIndex + 81;
                        serviceIndex = clearStep % 128;
                        int clearParity = clearStep % 2;
                    }
                    bit = false;
                    break chosen;
                }
                int setSum = (loopMode & 0x6b) - ~-(-(loopMode | 0x6b)) - 1;
                resultValue = setSum % 128;
                int setStep;
                if (setSum % 2 == 0) {
                    setStep = domainIndex + 77;
                    serviceIndex = setStep % 128;
                } else {
                    setStep = serviceIndex + 125;
                    domainIndex = setStep % 128;
                }
                int setParity = setStep % 2;
                bit = true;
            }
            // One bit per index, so length bits are appended in all, highest first.
            appendBit(bit);
            // Reduces to index + 1, since 2 * (index | 1) - (index ^ 1) equals index + 1.
            int flipped = index ^ 1;
            index = ((index & 1 | flipped) << 1) - flipped;
            int tailCode = resultValue;
            int tailSum = (tailCode & 0x3c) + (tailCode | 0x3c);
            int tailMixed = ~tailSum + ((tailSum & ~0) << 1);
            modeValue = tailMixed % 128;
            int tailParity = tailMixed % 2;
        }
    }

    /**
     * Adds one bit at position bitLength. Storage starts at 32 bytes on first use and grows by 16
     * bytes whenever every bit is in use. bitLength is raised first and writeBit is then called on
     * bitLength - 1, because writeBit ignores positions at or past bitLength. The first append to
     * an empty vector sets bitLength to 1 and writes the top bit of bits[0]; the 257th append
     * grows 32 bytes to 48.
     */
    public void appendBit(boolean bit) {
        int next = serviceIndex + 53;
        int domain = next % 128;
        domainIndex = domain;
        int nextParity = next % 2;
        int step = domain + 17;
        serviceIndex = step % 128;
        int stepParity = step % 2;
        int code = resultValue;
        int proceed = 1;
        // sum reduces to resultValue + 13; an even sum gives branch 23, the path that appends.
        int sum = (code ^ 0xd) - ~-(-((code & 0xd) << 1)) - 1;
        modeValue = sum % 128;
        int branch;
        if (sum % 2 != 0) {
            int oddStep = domain + 19;
            serviceIndex = oddStep % 128;
            branch = (oddStep % 2 == 0 ? 20 : 47) != 20 ? 12 : 96;
        } else {
            branch = 23;
        }
        if (branch == 23) {
            int allocated;
            // A vector from the no-argument constructor, or one whose byte-array constructor
            // rejected its input, still has bits null here.
            if (this.bits == null) {
                int allocStep = serviceIndex + 17;
                domainIndex = allocStep % 128;
                int allocParity = allocStep % 2;
                allocated = 43;
            } else {
                int allocStep = domain + 47;
                serviceIndex = allocStep % 128;
                int allocParity = allocStep % 2;
                allocated = 92;
            }
            if (allocated != 92) {
                this.bits = new byte[32];
                int allocHigh = (code ^ 0x55 | code & 0x55) << 1;
                int allocNeg = -(code & ~0x55 | ~code & 0x55);
                int allocSum = (allocHigh & allocNeg) + (allocHigh | allocNeg);
                modeValue = allocSum % 128;
                int allocSumParity = allocSum % 2;
            }
            int currentLength = bitLength;
            byte[] bits = this.bits;
            int full;
            // Full means every bit of the array is in use, for example 256 bits in the initial 32
            // bytes.
            if (currentLength == bits.length * 8) {
                full = 21;
            } else {
                int fullStep = domainIndex + 63;
                serviceIndex = fullStep % 128;
                full = fullStep % 2 == 0 ? 61 : 55;
            }
            if (full != 55) {
                int growSum = code + 34 - 0 - 1;
                modeValue = growSum % 128;
                int growParity = growSum % 2;
                int size = bits.length;
                // (size & 0x11) + (size | 0x11) - 1 is size + 17 - 1, so 32 bytes become 48.
                byte[] grown = new byte[(size & 0x11) + (size | 0x11) - 0 - 1];
                int growBits = code & 0x6f;
                int growMerged = -(-(code ^ 0x6f | growBits));
                int growTotal = (growBits ^ growMerged) + ((growMerged & growBits) << 1);
                modeValue = growTotal % 128;
                if (growTotal % 2 != 0) {
                    int growStep = serviceIndex + 53;
                    domainIndex = growStep % 128;
                    int growStepParity = growStep % 2;
                }
                int index = 0;
                while (true) {
                    // The old array is re-read on each pass; this.bits is swapped for grown only
                    // after the copy ends, so the loop bound stays the old length.
                    byte[] current = this.bits;
                    if ((index < current.length ? 1 : 0) != 1) {
                        this.bits = grown;
                        int doneStep = serviceIndex + 61;
                        domainIndex = doneStep % 128;
                        if (doneStep % 2 != 0) {
                            int doneCode = resultValue;
                            int doneOr = doneCode | 1;
                            int doneXor = doneCode ^ 1;
                            modeValue = ((doneOr | doneXor) - (doneXor & doneOr)) / 20946;
                            break;
                        }
                        int doneCode = resultValue;
                        int doneAnd = doneCode & 1;
                        int doneOr = doneCode | 1;
                        int doneSum = (doneAnd & doneOr) + (doneOr | doneAnd);
                        modeValue = doneSum % 128;
                        if (doneSum % 2 != 0) {}
                        break;
                    }
                    int copyCode = resultValue;
                    int copySum = (copyCode ^ 0x3c) + ((copyCode & 0x3c) << 1);
                    int copyMixed = (copySum & ~0) + (copySum | 0xffffffff);
                    modeValue = copyMixed % 128;
                    if ((copyMixed % 2 != 0 ? 0 : 1) != 0) {
                        grown[index] = current[index];
                        // Steps index to index + 1: the xor with 2 plus twice the and adds 2, then
                        // 1 is taken off.
                        index = (index ^ 2) + ((index & 2) << 1) - 1;
                        continue;
                    }
                    grown[index] = current[index];
                    index += 72;
                }
            }
            // These lines reduce to total + 1, the new bitLength.
            int total = bitLength;
            int flipped = total ^ 1;
            int carry = (total & 1) << 1;
            int incremented = (flipped & carry) + (carry | flipped);
            bitLength = incremented;
            // The argument reduces to incremented - 1, the old bitLength, which is the slot just
            // made valid for writeBit.
            int kept = incremented & ~0;
            int lowered = ~kept & (incremented | 0xffffffff);
            int keptCarry = kept << 1;
            writeBit((lowered ^ keptCarry) + ((keptCarry & lowered) << 1), bit);
            int finalMode = modeValue;
            int finalBits = finalMode & 0x79;
            int finalSum = ((finalMode ^ 0x79 | finalBits) << 1) - ~-((finalMode | 0x79) & ~finalBits) - 1;
            resultValue = finalSum % 128;
            if (finalSum % 2 != 0) {
                int finalStep = domainIndex + 119;
                serviceIndex = finalStep % 128;
                if (finalStep % 2 == 0) {
                    proceed = 0;
                }
            } else {
                proceed = 0;
            }
            if (proceed != 0) {
                return;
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
     * Copies bits of other onto the end of this vector, reading them with other.testBit and
     * writing them with appendBit. On the 78 path index advances by one, so consecutive bits are
     * copied in order. other's own bits are only read.
     */
    public void append(BitVector other) {
        int next = serviceIndex + 97;
        int domain = next % 128;
        domainIndex = domain;
        int nextParity = next % 2;
        int mode = modeValue;
        int sum = (mode & 0xd) + (mode | 0xd);
        resultValue = sum % 128;
        int sumParity = sum % 2;
        int shifted = mode + 102;
        // ~shifted + 2 * shifted is shifted - 1, so resultValue becomes modeValue + 101 reduced
        // modulo 128.
        int mixed = ~shifted + ((shifted & ~0) << 1);
        resultValue = mixed % 128;
        if (mixed % 2 == 0) {
            domain += 71;
            serviceIndex = domain % 128;
            int domainParity = domain % 2;
        }
        int index = 0;
        // other.getBitLength() is re-evaluated on every test, so any change to other's length
        // during the loop moves the bound.
        while ((index < other.getBitLength() ? 1 : 0) != 0) {
            int loopSum = resultValue + 106 - 1;
            modeValue = loopSum % 128;
            int loopBranch;
            if (loopSum % 2 != 0) {
                int loopStep = serviceIndex + 41;
                domainIndex = loopStep % 128;
                int loopParity = loopStep % 2;
                loopBranch = 27;
            } else {
                int loopStep = domainIndex + 99;
                serviceIndex = loopStep % 128;
                loopBranch = (loopStep % 2 == 0 ? 0 : 1) != 0 ? 78 : 108;
            }
            if (loopBranch != 78) {
                appendBit(other.testBit(index));
                index = ((index ^ 0x1d | index & 0x1d) << 1) - ~-(~index & 0x1d | index & ~0x1d) - 1;
            } else {
                appendBit(other.testBit(index));
                // Reduces to index + 1.
                int flipped = index ^ 1;
                int carry = -(-((index & 1) << 1));
                index = (flipped & carry) + (carry | flipped);
            }
            int tailSum = modeValue + 108 - 1;
            resultValue = tailSum % 128;
            if (tailSum % 2 == 0) {
                int tailStep = domainIndex + 57;
                serviceIndex = tailStep % 128;
                int tailParity = tailStep % 2;
            }
        }
        int endStep = serviceIndex + 19;
        domainIndex = endStep % 128;
        if (endStep % 2 != 0) {
            int endMode = modeValue;
            int endBits = endMode & 0x5a;
            int endShift = endBits << (endMode ^ 0x5a | endBits);
            resultValue = endShift * 19655;
            int endRem = endShift % 5;
        } else {
            int endMode = modeValue;
            int endBits = endMode & 0x73;
            int endSum = endBits + (endMode ^ 0x73 | endBits);
            resultValue = endSum % 128;
            int endParity = endSum % 2;
        }
    }

    /**
     * On the path that starts at index 0 with result 1, returns 2^length - 1, built by shifting in
     * ones: length 3 gives 1, then 3, then 7. Lengths 0 and 1 both return 1 there, since the loop
     * does not run, and length 64 wraps to -1L.
     */
    private long mask(int length) {
        int next = domainIndex + 7;
        int service = next % 128;
        serviceIndex = service;
        int nextParity = next % 2;
        int code = resultValue;
        int flipped = code ^ 9;
        int carry = (code & 9) << 1;
        // flipped and carry add up to resultValue + 9; the parity of that sum chooses the starting
        // index and result.
        int sum = (flipped & carry) + (carry | flipped);
        int mode = sum % 128;
        modeValue = mode;
        int sumParity = sum % 2;
        int exitBranch = 27;
        int startBranch;
        if (sumParity != 0) {
            service += 35;
            domainIndex = service % 128;
            startBranch = (service % 2 != 0 ? 0 : 1) != 0 ? 27 : 34;
        } else {
            startBranch = 41;
        }
        int index;
        long result;
        if (startBranch != 27) {
            index = 0;
            result = 1L;
        } else {
            index = 1;
            result = 0L;
        }
        int codeBits = mode & 0x5b;
        int loopSum = ((mode | 0x5b) & ~codeBits) - ~-(-(codeBits << 1)) - 1;
        resultValue = loopSum % 128;
        while (true) {
            int loopParity = loopSum % 2;
            while (true) {
                int kept = length & ~0;
                int all = ~length | kept;
                int more;
                // (kept & all) + (kept | all) is length + (-1), so the loop runs while index <
                // length - 1.
                if (index < (kept & all) + (kept | all)) {
                    more = 56;
                } else {
                    int doneStep = serviceIndex + 59;
                    domainIndex = doneStep % 128;
                    int doneParity = doneStep % 2;
                    more = 38;
                }
                if (more != 38) {
                    int stepMode = modeValue;
                    int stepBits = stepMode & 0x21;
                    int stepSum = stepBits - ~(stepMode ^ 0x21 | stepBits) - 1;
                    resultValue = stepSum % 128;
                    int shiftBranch;
                    if (stepSum % 2 == 0) {
                        int shiftStep = domainIndex + 49;
                        serviceIndex = shiftStep % 128;
                        int shiftParity = shiftStep % 2;
                        shiftBranch = 1;
                    } else {
                        shiftBranch = 83;
                    }
                    if (shiftBranch != 1) {
                        // Shifts in a one at the bottom: 1 becomes 3, then 7.
                        result = (result << 1) + 1L;
                        // lowered is index - 103, and adding 0x68 gives index + 1.
                        int lowered = (index ^ 0xffffff99) + ((index & ~0x66) << 1);
                        index = (lowered & 0x68) + (lowered | 0x68);
                        continue;
                    }
                    result = result << 0 & 0L;
                    index += 7;
                    index--;
                    loopSum = domainIndex + 101;
                    serviceIndex = loopSum % 128;
                    break;
                }
                int endMode = modeValue;
                int endSum = (endMode ^ 0x45) + ((endMode & 0x45) << 1);
                resultValue = endSum % 128;
                if (endSum % 2 != 0) {
                    int endStep = serviceIndex + 113;
                    domainIndex = endStep % 128;
                    if (endStep % 2 != 0) {
                        exitBranch = 98;
                    }
                    if (exitBranch != 98) {
                        exitBranch = 12;
                    } else {
                        exitBranch = 68;
                    }
                }
                if (exitBranch != 12) {
                    try {
                        int quotient = 72 / 0;
                        return result;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return result;
            }
        }
    }

    /**
     * Replaces table with a new empty array; the static initializer calls it before setting the
     * counters.
     */
    public static void initTable() {
        table = new int[]{};
    }

    /**
     * Builds a string from encoded pieces: a prefix chosen by the parity of sum, then one piece
     * per bit, with testBit choosing between two alternatives for set and clear bits. Every piece
     * comes from encode called with an empty input array. The requested lengths come from Android
     * platform values.
     */
    @Override
    public String toString() {
        int service = serviceIndex;
        int first = service + 125;
        domainIndex = first % 128;
        int firstParity = first % 2;
        int second = service + 71;
        domainIndex = second % 128;
        int secondParity = second % 2;
        int code = resultValue;
        int codeBits = code & 0x2b;
        int merged = code ^ 0x2b | codeBits;
        int sum = ((codeBits | merged) << 1) - (merged ^ codeBits);
        modeValue = sum % 128;
        int prefixBranch;
        if (sum % 2 != 0) {
            prefixBranch = 0;
        } else {
            service += 87;
            domainIndex = service % 128;
            int serviceParity = service % 2;
            prefixBranch = 1;
        }
        String text;
        int index;
        // index starts at 0 after one prefix and at 1 after the other, so the parity also decides
        // whether position 0 gets a piece.
        if (prefixBranch != 0) {
            text = encode(new int[]{},
                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 10).intern();
            index = 0;
        } else {
            text = encode(new int[]{},
                    (ViewConfiguration.getEdgeSlop() >> 16) + 10).intern();
            index = 1;
        }
        int mode = modeValue;
        int modeBits = mode & 0x29;
        int modeSum = modeBits + (mode ^ 0x29 | modeBits);
        resultValue = modeSum % 128;
        int counterStep;
        if (modeSum % 2 == 0) {
            counterStep = serviceIndex + 33;
            domainIndex = counterStep % 128;
        } else {
            counterStep = domainIndex + 121;
            serviceIndex = counterStep % 128;
        }
        int counterParity = counterStep % 2;
        while (true) {
            int loopBranch;
            if (index < bitLength) {
                loopBranch = 12;
            } else {
                int endStep = domainIndex + 5;
                serviceIndex = endStep % 128;
                loopBranch = (endStep % 2 == 0 ? 0 : 1) != 0 ? 3 : 38;
            }
            if (loopBranch != 3) {
                int loopMode = modeValue;
                int loopSum = (loopMode & 0x3a) + (loopMode | 0x3a);
                int loopMixed = (loopSum & ~0) + (loopSum | 0xffffffff);
                resultValue = loopMixed % 128;
                int appendBranch;
                if (loopMixed % 2 == 0) {
                    appendBranch = 97;
                } else {
                    int appendStep = serviceIndex + 33;
                    domainIndex = appendStep % 128;
                    int appendParity = appendStep % 2;
                    appendBranch = 92;
                }
                if (appendBranch == 92) {
                    // testBit chooses the piece: a set bit appends one encoded text, and a clear
                    // bit appends the other.
                    if (testBit(index)) {
                        text = text + encode(new int[]{}, Gravity.getAbsoluteGravity(0, 0) + 1)
                                .intern();
                        int setStep = domainIndex + 35;
                        serviceIndex = setStep % 128;
                        if (setStep % 2 == 0) {
                            resultValue = (modeValue - 1) / 18873;
                        } else {
                            int setMode = modeValue + 1;
                            resultValue = setMode % 128;
                            int setParity = setMode % 2;
                        }
                    } else {
                        text = text + encode(new int[]{},
                                1 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern();
                        int clearCode = resultValue;
                        int clearHigh = (clearCode | 0x7b) << 1;
                        int clearNeg = -(clearCode ^ 0x7b);
                        int clearSum = (clearHigh ^ clearNeg) + ((clearNeg & clearHigh) << 1);
                        modeValue = clearSum % 128;
                        int clearParity = clearSum % 2;
                    }
                    // stepped is index + 52, and the next line adds -51, so index advances by one.
                    int stepped = (index ^ 0x35) + ((index & 0x35) << 1) - 0 - 1;
                    index = ((stepped | 0xffffffcd) << 1) - ~-(stepped ^ 0xffffffcd) - 1;
                    int tailMode = modeValue;
                    int tailSum = (tailMode & 0x11) + (tailMode | 0x11);
                    resultValue = tailSum % 128;
                    int tailParity = tailSum % 2;
                    continue;
                }
                testBit(index);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int doneSum = resultValue + 95;
            modeValue = doneSum % 128;
            int doneParity = doneSum % 2;
            return text;
        }
    }
}
