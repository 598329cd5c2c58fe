/*
 * Converts between a single flag byte and a Context2 holding a SignedPayload. parse reads the top
 * bit into a context boolean, bit 0x01 into a signed boolean and bits 0x02, 0x04 and 0x10 into
 * session flags. valueOf builds a byte back from a context's flagged state and its config. Both
 * methods also advance two static counters shared by every call, and some branches are picked by
 * the parity of those counters rather than by the input, so those outcomes depend on the order of
 * earlier calls in the process.
 */
package util.auth.codec2;

import java.util.ArrayList;
import java.util.List;
import util.auth4.DeviceState;
import util.context.Context2;
import util.provider.ProviderConfig;
import util.provider.ProviderConfig.SessionFlag;

public final class AuthCodec {
    // Rolling counters mixed on every call; their parity picks between branches.
    private static int primaryState = 1;
    /**
     * Starts at 0 by Java default; every write to either counter is reduced mod 128, which keeps
     * it in 0..127 while the sums stay non-negative.
     */
    private static int secondaryState;

    // Flag byte layout: 0x80 marks the context, 0x01 a signed payload,
    // 0x02 / 0x04 / 0x10 the session flags.
    public static Context2 parse(byte[] payload, byte flags) {
        // Raw list that collects session flags in bit order 0x02, 0x04, 0x10; it is copied into a
        // SessionFlag array when the payload is built.
        List flagList = new ArrayList<>();
        int zero = 0;
        boolean highBit;
        // flags is a signed byte, so with its top bit set it widens to an int whose bits above
        // 0x7f are all ones, giving -128; that case takes the else branch and sets highBit.
        // Example: 0x83, which is -125, masked with ~0x7f is -128.
        if (((flags & ~0x7f) == -128 ? 37 : 69) != 37) {
            int cur = secondaryState;
            // ((a | b) << 1) - (a ^ b) equals a + b, and the next line subtracts one, so
            // primaryState becomes (secondaryState + 95) % 128.
            int sum = ((cur | 0x60) << 1) - (cur ^ 0x60);
            int next = ((sum | 0xffffffff) << 1) - ~sum;
            primaryState = next % 128;
            int parity = next % 2;
            highBit = false;
        } else {
            int cur = primaryState;
            // (a ^ b) + ((a & b) << 1) equals a + b, so this adds 9 to primaryState.
            int sum = (cur ^ 9) + ((cur & 9) << 1);
            int reduced = sum % 128;
            secondaryState = reduced;
            int parity = sum % 2;
            int masked = reduced & 0x6f;
            int next = masked - ~-(-(reduced ^ 0x6f | masked)) - 1;
            primaryState = next % 128;
            int nextParity = next % 2;
            highBit = true;
        }
        boolean signed;
        // The ternary yields 0 when bit 0x01 is set, so the signed branch runs exactly when the
        // lowest bit is on.
        if (((flags & 1) == 1 ? 0 : 1) != 1) {
            int cur = primaryState;
            int masked = cur & 0x1f;
            int neg = -(-(cur ^ 0x1f | masked));
            int sum = ((masked | neg) << 1) - (masked ^ neg);
            secondaryState = sum % 128;
            int parity = sum % 2;
            int next = (cur ^ 0x5f) - ~-(-((cur & 0x5f) << 1)) - 1;
            secondaryState = next % 128;
            int nextParity = next % 2;
            signed = true;
        } else {
            signed = false;
        }
        // Bit 0x02 maps to SessionFlag.BIT_1; the counter steps around the add do not change
        // whether it is added.
        if (((flags & 2) == 2 ? 86 : 88) == 86) {
            int cur = secondaryState;
            int xored = cur & ~0x65 | ~cur & 0x65;
            int carry = (cur & 0x65) << 1;
            int sum = ((xored | carry) << 1) - (carry ^ xored);
            primaryState = sum % 128;
            int parity = sum % 2;
            flagList.add(SessionFlag.BIT_1);
            int after = secondaryState;
            int next = ((after | 5) << 1) - (after ^ 5);
            primaryState = next % 128;
            int nextParity = next % 2;
        }
        // Bit 0x04 maps to SessionFlag.BIT_2; the sum below is secondaryState + 44 - 1.
        if (((flags & 4) != 4 ? 41 : 4) != 41) {
            int cur = secondaryState;
            int sum = (cur ^ 0x2c) + ((cur & 0x2c) << 1) - 0 - 1;
            primaryState = sum % 128;
            int parity = sum % 2;
            flagList.add(SessionFlag.BIT_2);
            int after = primaryState;
            int masked = after & 0x5d;
            int next = ((after ^ 0x5d | masked) << 1) - ((after | 0x5d) & ~masked);
            secondaryState = next % 128;
            int nextParity = next % 2;
        }
        // Bit 0x10 maps to SessionFlag.BIT_4; parse does not read bits 0x08, 0x20 or 0x40.
        if (((flags & 0x10) == 16 ? 42 : 12) != 12) {
            int cur = secondaryState;
            int sum = (cur & ~0x35 | ~cur & 0x35) + ((cur & 0x35) << 1);
            primaryState = sum % 128;
            if ((sum % 2 == 0 ? 1 : 0) == 1) {
                flagList.add(SessionFlag.BIT_4);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            flagList.add(SessionFlag.BIT_4);
        }
        // Worked example: flags 0x83 gives highBit true, signed true and the list [BIT_1], so the
        // result is new Context2(true, new SignedPayload(true, payload, BIT_1)); payload is passed
        // along as given.
        Context2 context = new Context2(highBit, new SignedPayload(signed, payload, (SessionFlag[]) flagList.toArray(new SessionFlag[0])));
        int cur = secondaryState;
        // (a & b) + (a | b) equals a + b, so primaryState becomes (secondaryState + 79) % 128, and
        // the parity of that sum picks the exit path.
        int sum = (cur & 0x4f) + (cur | 0x4f);
        primaryState = sum % 128;
        if ((sum % 2 != 0 ? 1 : zero) == 1) {
            return context;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Encodes a context back into its flag byte.
    public static byte valueOf(Context2 context) {
        // entrySum is secondaryState + 67, since (a & b) + (a | b) equals a + b; its parity only
        // selects between two branches that read the config and the flagged state in the same way.
        int entryState = secondaryState;
        int entryMask = entryState & 0x43;
        int entryNeg = -(-(entryState | 0x43));
        int entrySum = (entryMask & entryNeg) + (entryNeg | entryMask);
        primaryState = entrySum % 128;
        int branch = entrySum % 2 == 0 ? 72 : 66;
        int zero = 0;
        ProviderConfig config;
        byte flags;
        // The labeled block leaves flags at 0 when the context is not flagged; otherwise it falls
        // through to set the top bit, 0x80 or -128 as a signed byte, which parse reads back as
        // highBit.
        flagged: {
            if (branch != 66) {
                config = context.getConfig();
                if ((context.isFlagged() ? 46 : 73) == 73) {
                    flags = 0;
                    break flagged;
                }
            } else {
                config = context.getConfig();
                if ((context.isFlagged() ? 43 : 40) == 40) {
                    flags = 0;
                    break flagged;
                }
            }
            flags = (byte) -128;
            int state = primaryState;
            int next = (state & ~3 | ~state & 3) + ((state & 3) << 1);
            secondaryState = next % 128;
            int parity = next % 2;
        }
        // A config that is not a SignedPayload gets bit 0x01 only when DeviceState.isEnabled() is
        // true; a SignedPayload gets it when isSigned() is true.
        if ((!(config instanceof SignedPayload) ? 78 : 89) != 89) {
            int cur = primaryState;
            int sum = (cur & 0x17) + (cur | 0x17);
            secondaryState = sum % 128;
            int parity = sum % 2;
            if ((DeviceState.isEnabled() ? 1 : 0) == 1) {
                int inner = secondaryState;
                int step = (inner ^ 0x30) + ((inner & 0x30) << 1) - 1;
                int reduced = step % 128;
                primaryState = reduced;
                int stepParity = step % 2;
                int xored = flags ^ 1;
                int anded = flags & 1;
                // anded & xored is always zero and xored ^ anded equals flags | 1, so this sets
                // the lowest bit; for example -128 becomes -127.
                flags = (byte) (anded & xored | xored ^ anded);
                int mixed = reduced ^ 0x75;
                int doubled = (reduced & 0x75 | mixed) << 1;
                int negMixed = -mixed;
                int next = (doubled & negMixed) + (doubled | negMixed);
                secondaryState = next % 128;
                int nextParity = next % 2;
            }
        } else if ((((SignedPayload) config).isSigned() ? 48 : 98) == 48) {
            // Adds 99 to primaryState; the isSigned call in the condition also advances
            // SignedPayload's own counters.
            int step = primaryState + 100 - 1;
            int reduced = step % 128;
            secondaryState = reduced;
            int parity = step % 2;
            // (flags & 1) | (flags ^ 1) equals flags | 1, the signed bit parse reads.
            flags = (byte) (flags & 1 | flags ^ 1);
            int masked = reduced & 0x2b;
            int next = masked - ~-(-(0x2b ^ reduced | masked)) - 1;
            primaryState = next % 128;
            int nextParity = next % 2;
        }
        // Which bits this block writes is chosen by the parity of secondaryState + 13, not by the
        // context.
        if ((config.isActive(SessionFlag.BIT_1) ? 0 : 1) == 0) {
            int cur = secondaryState;
            int sum = (cur & 0xd) + (cur | 0xd);
            primaryState = sum % 128;
            int updated;
            if ((sum % 2 == 0 ? 18 : 17) != 17) {
                int bit = flags & 4;
                updated = (flags ^ 4 | bit) & (~(bit & ~0) & (bit | 0xffffffff));
            } else {
                int bit = flags & 2;
                int toggled = (flags | 2) & ~bit;
                updated = toggled & bit | toggled ^ bit;
            }
            flags = (byte) updated;
            int doubled = (cur ^ 0x13 | cur & 0x13) << 1;
            int negXor = -(~cur & 0x13 | cur & ~0x13);
            int next = (doubled ^ negXor) + ((negXor & doubled) << 1);
            primaryState = next % 128;
            int parity = next % 2;
        }
        // The sum below is secondaryState + 103, and its parity again chooses the bits written.
        if ((config.isActive(SessionFlag.BIT_2) ? 93 : 64) != 64) {
            int cur = secondaryState;
            int xored = cur & ~0x67 | ~cur & 0x67;
            int carry = -(-((cur & 0x67) << 1));
            int sum = (xored & carry) + (xored | carry);
            primaryState = sum % 128;
            int updated;
            if ((sum % 2 == 0 ? 17 : 71) != 17) {
                updated = flags | 4;
            } else {
                int toggled = flags ^ 3;
                int bits = flags & 3;
                updated = bits & toggled | toggled ^ bits;
            }
            flags = (byte) updated;
            int next = (cur & 0x5a) + (cur | 0x5a) - 1;
            primaryState = next % 128;
            int parity = next % 2;
        }
        // Non-null custom data sets bit 0x08 or bits 0x62, chosen by the parity of secondaryState
        // + 83.
        if ((config.getCustomData() != null ? 53 : 90) != 90) {
            int cur = secondaryState;
            int masked = cur & 0x53;
            int sum = masked - ~-(-(cur ^ 0x53 | masked)) - 1;
            primaryState = sum % 128;
            int xorPart;
            int andPart;
            if ((sum % 2 != 0 ? 1 : zero) != 1) {
                int bits = flags & 0x62;
                int toggled = (flags | 0x62) & ~bits;
                xorPart = toggled ^ bits;
                andPart = toggled & bits;
            } else {
                int toggled = flags & ~8 | ~flags & 8;
                int bits = flags & 8;
                xorPart = toggled ^ bits;
                andPart = bits & toggled;
            }
            flags = (byte) (andPart | xorPart);
        }
        if ((config.isActive(SessionFlag.BIT_4) ? 1 : 22) != 22) {
            int step = primaryState + 104 - 1;
            int reduced = step % 128;
            secondaryState = reduced;
            int parity = step % 2;
            // (flags & 0x10) | (flags ^ 0x10) equals flags | 0x10, the bit parse reads back as
            // BIT_4; reduced here is primaryState + 103.
            flags = (byte) (flags & 0x10 | (flags & ~0x10 | ~flags & 0x10));
            int next = ((reduced | 0x45) << 1) - (reduced ^ 0x45);
            primaryState = next % 128;
            int nextParity = next % 2;
        }
        int exitState = secondaryState;
        // This final step sets primaryState to (secondaryState + 109) % 128 and leaves flags
        // untouched, so the returned byte is fixed once the BIT_4 check ends.
        int exitSum = ((exitState | 0x6d) << 1) - ~-(~exitState & 0x6d | exitState & ~0x6d) - 1;
        primaryState = exitSum % 128;
        int exitParity = exitSum % 2;
        return flags;
    }
}
