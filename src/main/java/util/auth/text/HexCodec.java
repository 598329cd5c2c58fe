package util.auth.text;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Locale;

import util.auth.sync.SboxTables;
import util.auth.crypto.ByteBlob;
import util.auth4.AuthException;
import util.io2.SecureString;

public class HexCodec {
    // Scrambled counters that steer the control flow of every method.
    private static int stateA = 1;
    private static int stateB = 0;
    private static int stateC = 1;
    private static int stateD;
    private static int[] roundKeys;

    public static void requireNonEmpty(String str) throws AuthException {
        int next = stateD + 61;
        int counter = next % 128;
        stateA = counter;
        int parity = next % 2;
        int isNull = 0;
        int failed;
        if (parity == 0) {
            int mixed = stateC * -1 * 1;
            stateB = mixed + 26027;
            if (mixed >> 3 == 0) {
                failed = 0;
            } else {
                failed = 1;
            }
        } else {
            int mixed = stateC + 126 - 1;
            stateB = mixed % 128;
            if (mixed % 2 == 0) {
                failed = 0;
            } else {
                failed = 1;
            }
        }
        if (failed != 1) {
            if (str == null) {
                counter += 113;
                stateD = counter % 128;
                isNull = 1;
            }
            if (isNull != 0 || str.length() == 0) {
                throw new AuthException(2, transform(new int[]{}, KeyEvent.keyCodeFromString("") + 16).intern());
            }
            int current = stateB;
            int sum = ((current | 0x61) << 1) - (current ^ 0x61);
            stateC = sum % 128;
            return;
        }
        throw null;
    }

    public static boolean isNullOrEmpty(SecureString value) {
        int a = stateA;
        int next = a + 15;
        int counter = next % 128;
        stateD = counter;
        int c = stateC;
        int flipped = c ^ 0x61;
        int sum = ((c & 0x61 | flipped) << 1) - ~-flipped - 1;
        stateB = sum % 128;
        int present;
        if (value != null) {
            counter += 37;
            stateA = counter % 128;
            present = 1;
        } else {
            a += 123;
            stateD = a % 128;
            if (a % 2 == 0) {
                present = 0;
            } else {
                present = 1;
            }
        }
        if (present != 0) {
            int low = c & 0x7b;
            int shifted = (c ^ 0x7b | low) << 1;
            int negated = -((c | 0x7b) & ~low);
            int total = ((shifted | negated) << 1) - (shifted ^ negated);
            stateB = total % 128;
            if (total % 2 != 0) {
                int n = stateD + 61;
                stateA = n % 128;
            }
            int state;
            if (value.stringLength() <= 0) {
                int n = stateD + 15;
                stateA = n % 128;
                state = (n % 2 == 0 ? 29 : 78) != 29 ? 34 : 63;
            } else {
                state = 8;
            }
            if (state == 8) {
                int current = stateC;
                int mixed = (current & 0x43) - ~-(-(current | 0x43)) - 1;
                stateB = mixed % 128;
                return false;
            }
        }
        int d = stateD;
        int n = d + 113;
        stateA = n % 128;
        int b = stateB;
        int common = b & 0x23;
        int merged = b ^ 0x23 | common;
        int result = (common ^ merged) + ((merged & common) << 1);
        stateC = result % 128;
        if (result % 2 == 0) {
            int m = d + 29;
            stateA = m % 128;
        }
        return true;
    }

    public static SecureString encode(byte[] bArr) {
        int next = stateA + 11;
        int counter = next % 128;
        stateD = counter;
        if ((next % 2 != 0 ? 0 : 1) != 0) {
            int b = stateB;
            int sum = (b ^ 0x33) + ((b & 0x33) << 1);
            stateC = sum % 128;
        } else {
            int b = stateB | 0x6e;
            int rem = b % (b + 1);
            stateC = rem >>> 16409;
        }
        int isNull;
        if (bArr == null) {
            counter += 95;
            stateA = counter % 128;
            isNull = 1;
        } else {
            isNull = 0;
        }
        if (isNull != 1) {
            StringBuilder sb = new StringBuilder(bArr.length * 2);
            int length = bArr.length;
            int start = stateB;
            int startLow = start & 0x5f;
            int startMerged = start ^ 0x5f | startLow;
            int startSum = ((startLow | startMerged) << 1) - (startMerged ^ startLow);
            stateC = startSum % 128;
            int i = 0;
            while ((i < length ? 7 : 30) == 7) {
                int c = stateC;
                int lowBits = c & 0x31;
                int highBits = -(-(c ^ 0x31 | lowBits));
                int mixed = (lowBits & highBits) + (highBits | lowBits);
                stateB = mixed % 128;
                int branch;
                if (mixed % 2 != 0) {
                    int n = stateD + 97;
                    stateA = n % 128;
                    branch = (n % 2 == 0 ? 0 : 1) != 0 ? 80 : 13;
                } else {
                    int n = stateA + 77;
                    stateD = n % 128;
                    branch = 43;
                }
                if (branch != 43) {
                    byte b = bArr[i];
                    int[] empty = {};
                    float length2 = PointF.length(0.0F, 0.0F);
                    sb.append(transform(empty, (length2 > 0.0F ? 1 : length2 == 0.0F ? 0 : -1) + 16).intern()
                            .charAt((b & ~0x6a4 | ~(b & ~0) & (b | 0xffffffff) & 0x6a4) >>> 3));
                    String alphabet = transform(new int[]{}, View.resolveSize(0, 0) + 16).intern();
                    int flipped = b & ~0x5c | ~b & 0x5c;
                    int common = b & 0x5c;
                    sb.append(alphabet.charAt(common & flipped | flipped ^ common));
                    int kept = i & ~0;
                    int shifted = (~i | kept) << 1;
                    int negated = -((i | 0xffffffff) & ~kept);
                    int previous = (shifted ^ negated) + ((negated & shifted) << 1);
                    i = (previous ^ 0x33) + ((previous & 0x33) << 1) - 0 - 1;
                } else {
                    byte b = bArr[i];
                    sb.append(transform(new int[]{}, android.os.Process.getGidForName("") + 17).intern()
                            .charAt((b & 0xf0) >> 4));
                    sb.append(transform(new int[]{}, View.resolveSizeAndState(0, 0, 0) + 16).intern()
                            .charAt(b & 0xf));
                    int shifted = (i ^ 0xffffffba | i & ~0x45) << 1;
                    int negated = -(~i & ~0x45 | i & 0x45);
                    int sum = ((shifted | negated) << 1) - (negated ^ shifted);
                    int common = sum & 0x47;
                    int rest = ~common & (sum | 0x47);
                    int carry = common << 1;
                    i = (rest ^ carry) + ((carry & rest) << 1);
                }
                int current = stateB;
                int flipped = current ^ 0x45;
                int shifted = (current & 0x45 | flipped) << 1;
                int negated = -flipped;
                int total = ((shifted | negated) << 1) - (shifted ^ negated);
                stateC = total % 128;
                if (total % 2 == 0) {
                    int n = stateD + 35;
                    stateA = n % 128;
                }
            }
            SecureString byteBlob = new ByteBlob(sb.toString());
            int c = stateC;
            int flipped = c ^ 0x1f;
            int carry = -(-((c & 0x1f) << 1));
            int total = (flipped ^ carry) + ((carry & flipped) << 1);
            stateB = total % 128;
            return byteBlob;
        }
        int current = stateC;
        int flipped = current ^ 0x31;
        int shifted = (current & 0x31 | flipped) << 1;
        int negated = -flipped;
        int total = (shifted ^ negated) + ((shifted & negated) << 1);
        int reduced = total % 128;
        stateB = reduced;
        int safe;
        if (total % 2 != 0) {
            safe = 0;
        } else {
            int n = stateA + 121;
            stateD = n % 128;
            safe = 1;
        }
        if (safe != 1) {
            // always fails with an ArithmeticException
            int quotient = 0 / 0;
        }
        int lowBit = reduced & 1;
        int rest = (reduced | 1) & ~lowBit;
        int carry = -(-(lowBit << 1));
        int result = (rest & carry) + (rest | carry);
        stateC = result % 128;
        return null;
    }

    public static String toHexString(byte[] bArr) {
        int c = stateC;
        int shifted = (c ^ 0x45 | c & 0x45) << 1;
        int negated = -(~c & 0x45 | c & ~0x45);
        int sum = (shifted ^ negated) + ((negated & shifted) << 1);
        int reduced = sum % 128;
        stateB = reduced;
        int state;
        if (bArr == null) {
            int n = stateA + 95;
            stateD = n % 128;
            state = 86;
        } else {
            int n = stateA + 45;
            int d = n % 128;
            stateD = d;
            state = (n % 2 != 0 ? 31 : 66) != 66 ? 51 : 28;
            d += 107;
            stateA = d % 128;
        }
        if (state != 86) {
            StringBuilder sb = new StringBuilder(bArr.length * 2);
            int length = bArr.length;
            int start = stateB;
            int startLow = start & 0x67;
            int startHigh = -(-(start | 0x67));
            int startSum = ((startLow | startHigh) << 1) - (startHigh ^ startLow);
            stateC = startSum % 128;
            int parity = startSum % 2;
            int d = stateD;
            if (parity == 0) {
                d += 109;
            } else {
                d += 91;
            }
            stateA = d % 128;
            int failed = 0;
            int i = 0;
            while (true) {
                if ((i < length ? 1 : 0) != 1) {
                    String sb2 = sb.toString();
                    int current = stateB;
                    int lowBits = current & 0x3d;
                    int doubled = (current ^ 0x3d | lowBits) << 1;
                    int negatedBits = -((current | 0x3d) & ~lowBits);
                    int total = (doubled ^ negatedBits) + ((negatedBits & doubled) << 1);
                    stateC = total % 128;
                    if (total % 2 == 0) {
                        failed = 1;
                    } else {
                        int n = stateD + 59;
                        stateA = n % 128;
                    }
                    if (failed != 1) {
                        return sb2;
                    }
                    throw null;
                }
                int current = stateC;
                int lowBits = current & 0xf;
                int rest = (current | 0xf) & ~lowBits;
                int carry = lowBits << 1;
                int total = (rest ^ carry) + ((rest & carry) << 1);
                stateB = total % 128;
                byte b = bArr[i];
                sb.append(transform(new int[]{}, 16 - (ViewConfiguration.getEdgeSlop() >> 16)).intern()
                        .charAt((b & 0xf0) >> 4));
                sb.append(transform(new int[]{}, 16 - KeyEvent.normalizeMetaState(0)).intern()
                        .charAt(b & 0xf));
                int step = (i ^ 0x10) + ((i & 0x10) << 1);
                int stepDown = (step & ~0) + (step | 0xffffffff);
                int stepBack = (stepDown & ~0xc) + (stepDown | 0xfffffff3);
                i = (stepBack & ~0) + (stepBack | 0xffffffff);
                int after = stateB;
                int afterLow = after & 0x1f;
                int afterSum = ((after | 0x1f) & ~afterLow) + (afterLow << 1);
                stateC = afterSum % 128;
            }
        }
        int first = (reduced ^ 0x7b) + ((reduced & 0x7b) << 1);
        stateC = first % 128;
        int second = (reduced ^ 0x27) + ((reduced & 0x27) << 1);
        stateC = second % 128;
        return null;
    }

    public static byte[] decode(String str) throws AuthException {
        int next = stateA + 5;
        stateD = next % 128;
        int seed = stateB;
        int seedSum = (seed & 8) + (seed | 8) - 1;
        stateC = seedSum % 128;
        requireNonEmpty(str);
        int length = str.length();
        if (length % 2 != 0) {
            throw new AuthException(2, transform(new int[]{}, TextUtils.indexOf("", "") + 27).intern());
        }
        String upperCase = str.toUpperCase(Locale.US);
        byte[] bArr = new byte[length / 2];
        int start = stateC;
        int startLow = start & 0x29;
        int startShifted = (start ^ 0x29 | startLow) << 1;
        int startNegated = -((start | 0x29) & ~startLow);
        int startSum = (startShifted & startNegated) + (startNegated | startShifted);
        stateB = startSum % 128;
        int i = 0;
        while (true) {
            int more;
            if (i < length) {
                more = 1;
            } else {
                int n = stateD + 51;
                stateA = n % 128;
                more = 0;
            }
            if (more == 0) {
                break;
            }
            int current = stateC;
            int mixed = ((current | 0x2b) << 1) - (current ^ 0x2b);
            stateB = mixed % 128;
            int letterState;
            if (upperCase.charAt(i) >= 'A') {
                letterState = 24;
            } else {
                int n = stateA + 73;
                stateD = n % 128;
                letterState = n % 2 != 0 ? 104 : 10;
            }
            int digitState = 63;
            int rangeState = 26;
            int isLetter;
            letterCheck: {
                notLetter: {
                    if (letterState != 10) {
                        int probe = stateC + 36 - 0 - 1;
                        stateB = probe % 128;
                        int bound;
                        if (probe % 2 != 0) {
                            int n = stateD + 103;
                            stateA = n % 128;
                            bound = (n % 2 == 0 ? 0 : 1) != 0 ? 23 : 63;
                        } else {
                            bound = 26;
                        }
                        if (bound != 26) {
                            int over;
                            if (upperCase.charAt(i) <= 'G') {
                                over = 0;
                            } else {
                                int n = stateA + 41;
                                stateD = n % 128;
                                over = 1;
                            }
                            if (over == 1) {
                                break notLetter;
                            }
                        } else if ((upperCase.charAt(i) <= 'F' ? 1 : 0) == 0) {
                            break notLetter;
                        }
                        int seen = stateB;
                        int flipped = seen ^ 0x4b;
                        int carry = -(-((seen & 0x4b) << 1));
                        int total = (flipped ^ carry) + ((carry & flipped) << 1);
                        stateC = total % 128;
                        if (total % 2 == 0) {
                            int n = stateA + 9;
                            stateD = n % 128;
                        }
                        isLetter = 1;
                        break letterCheck;
                    }
                }
                int fallback = stateB;
                int fallbackLow = fallback & 0x2b;
                int fallbackHigh = -(-(fallback | 0x2b));
                int fallbackSum = (fallbackLow & fallbackHigh) + (fallbackHigh | fallbackLow);
                stateC = fallbackSum % 128;
                isLetter = 0;
            }
            int checkDigit;
            if (isLetter == 0) {
                int n = stateA + 125;
                stateD = n % 128;
                if ((n % 2 != 0 ? 1 : 9) == 9) {
                    checkDigit = 0;
                } else {
                    checkDigit = 1;
                }
            } else {
                checkDigit = 1;
            }
            if (checkDigit == 0) {
                int value = stateC;
                int doubled = (value | 0x71) << 1;
                int negated = -(value ^ 0x71);
                int total = (doubled & negated) + (negated | doubled);
                stateB = total % 128;
                if (total % 2 != 0) {
                    int n = stateD + 119;
                    stateA = n % 128;
                    if (n % 2 == 0) {
                        rangeState = 125;
                    }
                } else {
                    rangeState = 29;
                }
                int isDigit;
                digitCheck: {
                    notDigit: {
                        if (rangeState != 29) {
                            int below;
                            if (upperCase.charAt(i) >= '=') {
                                below = 8;
                            } else {
                                int n = stateA + 23;
                                stateD = n % 128;
                                below = 49;
                            }
                            if (below == 49) {
                                break notDigit;
                            }
                        } else {
                            if (upperCase.charAt(i) >= '0') {
                                digitState = 6;
                            }
                            if (digitState != 6) {
                                break notDigit;
                            }
                        }
                        int probe = stateC;
                        int shifted = (probe ^ 0x61 | probe & 0x61) << 1;
                        int flipped = -(~probe & 0x61 | probe & ~0x61);
                        int sum = (shifted & flipped) + (flipped | shifted);
                        stateB = sum % 128;
                        if ((sum % 2 != 0 ? 0 : 1) != 1 ? (upperCase.charAt(i) <= 'k' ? 1 : 0) != 0
                                : (upperCase.charAt(i) <= '9' ? 85 : 39) == 85) {
                            int seen = stateB;
                            int seenLow = seen & 0x77;
                            int seenSum = (~seenLow & (seen | 0x77)) + (seenLow << 1);
                            stateC = seenSum % 128;
                            int bumped = seen + 90 - 0 - 1;
                            stateC = bumped % 128;
                            isDigit = 1;
                            break digitCheck;
                        }
                    }
                    int fallback = stateB;
                    int fallbackSum = (fallback ^ 0xb) + ((fallback & 0xb) << 1);
                    stateC = fallbackSum % 128;
                    isDigit = 0;
                }
                if (isDigit == 0) {
                    throw new AuthException(2, transform(new int[]{},
                            29 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern());
                }
            }
            int index = i / 2;
            int highNibble = Character.digit(upperCase.charAt(i), 16) << 4;
            int flippedIndex = i ^ 1;
            int carryIndex = -(-((i & 1) << 1));
            int lowNibble = -(-Character.digit(upperCase.charAt((flippedIndex ^ carryIndex)
                    + ((flippedIndex & carryIndex) << 1)), 16));
            bArr[index] = (byte) (highNibble - (~lowNibble & ~0 | lowNibble & 0) - 0 - 1);
            i = ((i ^ 2 | i & 2) << 1) - (~i & 2 | i & ~2);
            int after = stateB;
            int afterSum = (after & 0x19) - ~-(-(after | 0x19)) - 1;
            stateC = afterSum % 128;
        }
        int n = stateD + 119;
        stateA = n % 128;
        int m = stateB + 33;
        stateC = m % 128;
        return bArr;
    }

    // Decrypts an encoded string block by block and keeps the first `length` chars.
    private static String transform(int[] data, int length) {
        synchronized (SboxTables.table) {
            char[] block = new char[4];
            char[] out = new char[(data.length << 1)];
            int[] keys = (int[]) roundKeys.clone();
            for (SboxTables.index = 0; SboxTables.index < data.length; SboxTables.index += 2) {
                int first = data[SboxTables.index];
                block[0] = (char) (first >> 16);
                block[1] = (char) first;
                int second = data[SboxTables.index + 1];
                block[2] = (char) (second >> 16);
                block[3] = (char) second;
                SboxTables.left = (block[0] << 16) + block[1];
                SboxTables.right = (block[2] << 16) + block[3];
                SboxTables.reverse(keys);
                for (int round = 0; round < 16; round++) {
                    SboxTables.right = SboxTables.sboxLookup(SboxTables.left ^= keys[round]) ^ SboxTables.right;
                    int swap = SboxTables.left;
                    SboxTables.left = SboxTables.right;
                    SboxTables.right = swap;
                }
                int swap = SboxTables.left;
                SboxTables.left = SboxTables.right;
                SboxTables.right = swap;
                SboxTables.right ^= keys[16];
                SboxTables.left ^= keys[17];
                block[0] = (char) (SboxTables.left >>> 16);
                block[1] = (char) SboxTables.left;
                block[2] = (char) (SboxTables.right >>> 16);
                block[3] = (char) SboxTables.right;
                SboxTables.reverse(keys);
                out[SboxTables.index << 1] = block[0];
                out[(SboxTables.index << 1) + 1] = block[1];
                out[(SboxTables.index << 1) + 2] = block[2];
                out[(SboxTables.index << 1) + 3] = block[3];
            }
            return new String(out, 0, length);
        }
    }

    public static void initRoundKeys() {
        roundKeys = new int[]{};
    }

    public static boolean isEmpty(String str) {
        int current = stateB;
        int sum = ((current | 0x56) << 1) - (current ^ 0x56) - 0 - 1;
        int reduced = sum % 128;
        stateC = reduced;
        int present;
        if (str != null) {
            int n = stateD + 85;
            stateA = n % 128;
            present = 1;
        } else {
            present = 0;
        }
        if (present != 0) {
            int shifted = ((reduced | 0x1c) << 1) - (reduced ^ 0x1c);
            int total = ((shifted | 0xffffffff) << 1) - ~shifted;
            stateB = total % 128;
            if ((str.length() == 0 ? 0 : 1) == 1) {
                int n = stateD + 71;
                stateA = n % 128;
                if ((n % 2 == 0 ? 69 : 62) != 69) {
                    int bumped = stateB + 62;
                    int mixed = ~bumped + ((bumped & ~0) << 1);
                    stateC = mixed % 128;
                } else {
                    int bumped = stateB + 0;
                    stateC = ~bumped >>> ((bumped | 0xffffffff) >>> 0) >>> 31834;
                }
                return false;
            }
        }
        int next = stateD + 35;
        stateA = next % 128;
        int after = stateC + 113;
        stateB = after % 128;
        if ((after % 2 != 0 ? 84 : 41) != 84) {
            return true;
        }
        throw null;
    }

    static {
        initRoundKeys();
        int next = stateA + 95;
        stateD = next % 128;
    }
}
