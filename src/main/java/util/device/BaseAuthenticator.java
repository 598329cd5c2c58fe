/*
 * Holds a provider configuration, an AuthHelper and a byte buffer, and exposes steps that delegate
 * to them: load hands the configuration's custom data to helper.init, verify may run helper.check
 * when the fingerprint flag is set, reset may clear the helper, wipe clears the buffer and
 * describe builds a label that can include the helper's key. Every instance method also advances
 * four shared static counters by fixed offsets modulo 128 and picks branches by their parity.
 * Because those counters are static, the outcome of a call depends on the earlier calls made on
 * every instance. A private decode routine, run under a shared lock, maps character pairs back
 * through a square lookup table.
 */
package util.device;

import android.telephony.cdma.CdmaCellLocation;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;

import java.io.IOException;

import util.auth.crypto.ArrayWiper;
import util.auth4.ErrorReporter;
import util.auth.shared.sync.StateHolder;
import util.provider.ProviderConfig;

public abstract class BaseAuthenticator {

    /**
     * Side length of the square lookup table used by decode; a character c sits at row c / base
     * and column c % base.
     */
    private static char base = 0;
    /**
     * Lookup table read by decode, indexed as row * base + column.
     */
    private static char[] table = null;
    /**
     * Shared state counters; each method adds a fixed offset, reduces modulo 128 and tests the
     * parity of the unreduced sum to choose a branch.
     */
    private static int sState;
    private static int sStateB;
    private static int sCounterA;
    private static int sCounterB;

    /**
     * Supplies the session flags tested by reset and verify and the custom data passed to the
     * helper in load.
     */
    protected ProviderConfig config;
    protected AuthHelper helper = new AuthHelper();
    /**
     * Buffer returned by getData and cleared by wipe; it starts out null.
     */
    protected byte[] data = null;

    // Pairwise table substitution followed by an XOR mask.
    private static String decode(byte key, String str, int sum) {
        char[] chars = str != null ? str.toCharArray() : null;
        // The scratch index and characters live in static StateHolder fields, so the lock stops
        // concurrent decodes from overwriting each other's position.
        synchronized (StateHolder.lock) {
            char[] tbl = table;
            char b = base;
            char[] dest = new char[sum];
            int len;
            // With an odd length, the last character has no partner; it only has the key
            // subtracted and is left out of the pair loop.
            if (sum % 2 != 0) {
                len = sum - 1;
                dest[len] = (char) (chars[len] - key);
            } else {
                len = sum;
            }
            if (len > 1) {
                int i;
                int row1;
                int row2;
                int col1;
                int col2;
                int i2;
                int i3;
                StateHolder.index = 0;
                while (StateHolder.index < len) {
                    StateHolder.charA = chars[StateHolder.index];
                    StateHolder.charB = chars[StateHolder.index + 1];
                    // Two equal characters cannot be placed by row and column, so each only has
                    // the key subtracted.
                    if (StateHolder.charA == StateHolder.charB) {
                        dest[StateHolder.index] = (char) (StateHolder.charA - key);
                        dest[StateHolder.index + 1] = (char) (StateHolder.charB - key);
                    } else {
                        StateHolder.rowA = StateHolder.charA / b;
                        StateHolder.colA = StateHolder.charA % b;
                        StateHolder.rowB = StateHolder.charB / b;
                        StateHolder.colB = StateHolder.charB % b;
                        // Same column: both rows move up by one and wrap, e.g. base 5 with the
                        // pair 7 and 12 (row 1 and row 2, column 2) gives rows 0 and 1, so indices
                        // 2 and 7.
                        if (StateHolder.colA == StateHolder.colB) {
                            // Adding b before subtracting 1 keeps the result non-negative when the
                            // row is 0, so row 0 wraps to row b - 1.
                            StateHolder.rowA = ((StateHolder.rowA + b) - 1) % b;
                            StateHolder.rowB = ((StateHolder.rowB + b) - 1) % b;
                            i = (StateHolder.rowA * b) + StateHolder.colA;
                            i2 = (StateHolder.rowB * b) + StateHolder.colB;
                            i3 = StateHolder.index;
                            dest[i3] = tbl[i];
                            dest[StateHolder.index + 1] = tbl[i2];
                        } else if (StateHolder.rowA == StateHolder.rowB) {
                            StateHolder.colA = ((StateHolder.colA + b) - 1) % b;
                            StateHolder.colB = ((StateHolder.colB + b) - 1) % b;
                            i = (StateHolder.rowA * b) + StateHolder.colA;
                            i2 = (StateHolder.rowB * b) + StateHolder.colB;
                            i3 = StateHolder.index;
                            dest[i3] = tbl[i];
                            dest[StateHolder.index + 1] = tbl[i2];
                        } else {
                            row1 = StateHolder.rowA * b;
                            row2 = StateHolder.rowB * b;
                            col1 = StateHolder.colB;
                            col2 = StateHolder.colA;
                            i = row1 + col1;
                            i2 = row2 + col2;
                            i3 = StateHolder.index;
                            dest[i3] = tbl[i];
                            dest[StateHolder.index + 1] = tbl[i2];
                        }
                    }
                    StateHolder.index += 2;
                }
            }
            // The XOR is applied after the table step to every position, including the odd last
            // character.
            for (int i = 0; i < sum; i++) {
                dest[i] = (char) (dest[i] ^ 13722);
            }
            String str2 = new String(dest);
            return str2;
        }
    }

    /**
     * decode reads the table and base at call time, so a call here changes the result of every
     * decode that follows.
     */
    public static void initTable() {
        table = new char[]{};
        base = 5;
    }

    static {
        sCounterB = 1;
        initTable();
        sState = 0;
        sStateB = 1;
        // sCounterA still holds its default 0 here, so sCounterB becomes 29.
        sCounterB = (sCounterA + 29) % 128;
    }

    public void wipe() {
        // The offset is added before the modulo so that the parity test below sees the unreduced
        // sum.
        int next = sState + 117;
        sStateB = next % 128;
        boolean odd;
        if (next % 2 == 0) {
            int counter = sCounterA + 23;
            sCounterB = counter % 128;
            odd = false;
        } else {
            int counter = sCounterB + 41;
            sCounterA = counter % 128;
            odd = true;
        }
        if (odd) {
            ArrayWiper.wipe(this.data);
            int state = sState;
            // (x & m) + (x | m) equals x + m, and the next line subtracts 1, so dec is sState +
            // 67; with sState 0, dec is 67, which is odd, so the method returns.
            int sum = (state & 0x44) + (state | 0x44);
            int dec = (sum & ~0) + (sum | 0xffffffff);
            sStateB = dec % 128;
            if (dec % 2 != 0) {
                sCounterB = (sCounterA + 55) % 128;
                return;
            }
            throw null;
        }
        // The buffer is passed to ArrayWiper on this path as well, before the method ends.
        ArrayWiper.wipe(this.data);
        throw null;
    }

    public void reset() {
        int next = sStateB + 11;
        sState = next % 128;
        // Leaving this labelled block skips the helper clear and goes straight to the final
        // counter update.
        clear: {
            if (next % 2 != 0) {
                // The helper is cleared only when the configuration reports CLEAR_HELPER as
                // active.
                boolean active = this.config.isActive(ProviderConfig.SessionFlag.CLEAR_HELPER);
                int trap = 82 / 0;
                int marker;
                if (active) {
                    int counter = sCounterA + 107;
                    sCounterB = counter % 128;
                    marker = counter % 2 == 0 ? 72 : 69;
                } else {
                    int counter = sCounterA;
                    sCounterB = (counter + 75) % 128;
                    sCounterB = (counter + 13) % 128;
                    marker = 30;
                }
                if (marker == 30) {
                    break clear;
                }
            } else if (!this.config.isActive(ProviderConfig.SessionFlag.CLEAR_HELPER)) {
                break clear;
            }
            int step = sState + 17 - 1;
            // (step | -1) << 1 is -2 and -2 - ~step is step - 1, so dec is sState + 15.
            int dec = ((step | 0xffffffff) << 1) - ~step;
            sStateB = dec % 128;
            this.helper.clear();
            sCounterB = (sCounterA + 39) % 128;
            int state = sStateB;
            // (x ^ m) + ((x & m) << 1) is x + m, so the sum is sStateB + 107.
            int sum = (state ^ 0x6c) + ((state & 0x6c) << 1) - 1;
            sState = sum % 128;
        }
        int state = sStateB;
        // The sum is sStateB + 1, so the final branch depends on the parity of sStateB plus one.
        int sum = (state & 1) + (state | 1);
        sState = sum % 128;
        if (sum % 2 == 0) {
            return;
        }
        int trap = 30 / 0;
    }

    public String describe() {
        // The converted value is 0.0, so the comparison picks 0 and the key passed to decode is
        // 62.
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        String intern = decode((byte) ((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 62), "",
                (ViewConfiguration.getJumpTapTimeout() >> 16) + 3).intern();
        StringBuilder stringBuilder = new StringBuilder(intern);
        done: {
            appendKey: {
                // Without a helper no key can be read, so the label keeps only the decoded prefix.
                if (this.helper == null) {
                    break appendKey;
                }
                int state = sState;
                // The sum equals sState + 109; an odd sum returns the label from the ErrorReporter
                // flag alone, without the branch below.
                int sum = (state & 0x6d) + (state | 0x6d);
                sStateB = sum % 128;
                enabledCheck: {
                    boolean enabled;
                    try {
                        if (sum % 2 != 0) {
                            if (ErrorReporter.isEnabled()) {
                                break enabledCheck;
                            }
                            break appendKey;
                        }
                        enabled = ErrorReporter.isEnabled();
                    } catch (Error e) {
                        break done;
                    }
                    int trap = 66 / 0;
                    if (!enabled) {
                        break appendKey;
                    }
                    sCounterA = (sCounterB + 93) % 128;
                }
                // The helper's key bytes are appended in parentheses, e.g. prefix "(" key ")"; an
                // Error here keeps whatever part of the label is already built.
                try {
                    stringBuilder.append('(');
                    stringBuilder.append(new String(this.helper.getKey()));
                    stringBuilder.append(')');
                } catch (Error e) {
                    break done;
                }
                int current = sStateB;
                int masked = current & 0x71;
                // flipped is current ^ 0x71 and carry is (current & 0x71) << 1; adding them gives
                // current + 113.
                int flipped = (current | 0x71) & ~masked;
                int carry = masked << 1;
                int next = (flipped ^ carry) + ((flipped & carry) << 1);
                sState = next % 128;
            }
            int current = sStateB;
            // This is sStateB + 8, and the next line subtracts 1, giving sStateB + 7.
            int sum = (current ^ 8) + ((current & 8) << 1);
            int next = (sum & ~0) + (sum | 0xffffffff);
            sState = next % 128;
            if (next % 2 != 0) {
                sCounterA = (sCounterB + 79) % 128;
            }
        }
        String stringBuilder2 = stringBuilder.toString();
        boolean canReturn = false;
        int current = sState;
        // 2 * (x | m) - (x ^ m) equals x + m, so next is sState + 101.
        int next = ((current ^ 0x65 | current & 0x65) << 1) - (~current & 0x65 | current & ~0x65);
        sStateB = next % 128;
        if (next % 2 == 0) {
            sCounterB = (sCounterA + 21) % 128;
        } else {
            int counter = sCounterB + 115;
            sCounterA = counter % 128;
            if (counter % 2 == 0) {
                canReturn = true;
            }
        }
        // The label is returned only when both parity tests pass; otherwise the method ends in
        // throw null.
        if (canReturn) {
            return stringBuilder2;
        }
        throw null;
    }

    public void load() throws IOException {
        int counter = sCounterB + 33;
        int counterA = sCounterA = counter % 128;
        int next = counterA + 31;
        sCounterB = next % 128;
        if (next % 2 == 0) {
            int state = sStateB;
            int mixed = (((state ^ 0x71) & (state | 0x71)) + 1) / (state & 0x71);
            sState = mixed / 14439;
        } else {
            int state = sStateB;
            int flipped = state ^ 0x2b;
            // 2 * (s | m) - (s ^ m) equals s + m, so sState becomes sStateB + 43 modulo 128.
            int sum = ((state & 0x2b | flipped) << 1) - flipped;
            sState = sum % 128;
        }
        // The helper is initialised from the configuration's custom data before either branch of
        // the counter update below.
        this.helper.init(this.config.getCustomData());
        int step = sCounterA + 21;
        int counterB = step % 128;
        sCounterB = counterB;
        int marker;
        settle: {
            if (step % 2 == 0) {
                int state = sState;
                int mixed = (state & 0x6f) << 0 ^ (state | 0xffffff90 | ~state & 0x6f);
                int shifted = (mixed >> 1) - mixed;
                sStateB = shifted << 26562;
                if (shifted >> 2 == 0) {
                    marker = 13;
                    break settle;
                }
            } else {
                int state = sState;
                int flipped = state & ~9 | ~state & 9;
                int carry = (state & 9) << 1;
                // flipped and carry sum to sState + 9; an even sum sets marker 13, an odd one
                // advances sCounterA and sets marker 48.
                int sum = ((flipped | carry) << 1) - (carry ^ flipped);
                sStateB = sum % 128;
                if (sum % 2 == 0) {
                    marker = 13;
                    break settle;
                }
            }
            counterB += 21;
            sCounterA = counterB % 128;
            marker = 48;
        }
        if (marker != 48) {
            int trap = 54 / 0;
        }
    }

    public void verify() throws IOException, DeviceFingerprintException {
        int state = sStateB;
        // next equals sStateB + 77; only an even value runs the fingerprint path, while an odd one
        // ends in throw null.
        int next = ((state | 0x4d) << 1) - (state ^ 0x4d);
        sState = next % 128;
        if (next % 2 == 0) {
            boolean check;
            // helper.check runs only when CHECK_FINGERPRINT is active.
            if (this.config.isActive(ProviderConfig.SessionFlag.CHECK_FINGERPRINT)) {
                sCounterA = (sCounterB + 63) % 128;
                check = true;
            } else {
                check = false;
            }
            if (check) {
                int step = sStateB + 100;
                int dec = ((step | 0xffffffff) << 1) - ~step;
                sState = dec % 128;
                try {
                    this.helper.check();
                } catch (SecurityException e) {
                    throw new DeviceFingerprintException(3102, e,
                            decode((byte) (KeyEvent.normalizeMetaState(0) + 1), "",
                                    (android.os.Process.myTid() >> 22) + 53).intern());
                }
                int counter = sCounterA;
                int counterStep = counter + 125;
                sCounterB = counterStep % 128;
                if (counterStep % 2 != 0) {
                    int current = sStateB;
                    int masked = current & 0x2b;
                    int combined = -(-(current ^ 0x2b | masked));
                    int sum = (masked & combined) + (combined | masked);
                    sState = sum % 128;
                    if (sum % 2 != 0) {
                        counter += 15;
                        sCounterB = counter % 128;
                    }
                } else {
                    int masked = sStateB & 0x6c;
                    int mixed = masked ^ -(-(masked | masked));
                    int rest = mixed % mixed;
                    sState = rest / 26695;
                    if (rest >>> 2 != 0) {
                        counter += 15;
                        sCounterB = counter % 128;
                    }
                }
            }
            // This works out to sState + 21, stored modulo 128.
            int step = sState + 23 - 1 - 1;
            sStateB = step % 128;
            return;
        }
        this.config.isActive(ProviderConfig.SessionFlag.CHECK_FINGERPRINT);
        throw null;
    }

    /**
     * Returns the data field itself, not a copy, so changes made by the caller reach this object
     * and a later wipe affects what the caller holds.
     */
    public byte[] getData() {
        int counter = sCounterA;
        sCounterB = (counter + 73) % 128;
        int next = counter + 19;
        sCounterB = next % 128;
        if (next % 2 == 0) {
            int state = sState;
            int combined = state | 0x68;
            int mixed = ((state ^ 0x68) & combined) * 1 * ~-(state & 0x68 & (combined | 0xffffffff)) % 1;
            sStateB = mixed << 30573;
            if (mixed * 4 != 0) {
                counter += 55;
                sCounterB = counter % 128;
            }
        } else {
            int state = sState;
            int masked = state & 0x59;
            // ~-y is y - 1 and (s | m) & ~(s & m) is s ^ m, so the sum reduces to sState + 89.
            int sum = ((state ^ 0x59 | masked) << 1) - ~-((state | 0x59) & ~masked) - 1;
            sStateB = sum % 128;
            if (sum % 2 != 0) {
                counter += 55;
                sCounterB = counter % 128;
            }
        }
        byte[] result = this.data;
        int state = sStateB;
        // The sum is sStateB + 101 and only moves the counters; it does not change the returned
        // array.
        int sum = (state & 0x66) + (state | 0x66) - 1;
        sState = sum % 128;
        return result;
    }
}
