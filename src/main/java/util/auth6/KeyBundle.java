/*
 * Pairs an AuthListener with a secret byte array and hands them out through the AuthResult
 * accessors. Each accessor first rewrites the shared static TC from step, and data() checks the
 * result's parity before returning.
 */
package util.auth6;

import util.auth.codec6.AuthListener;
import util.auth.codec6.AuthResult;

// Static counters change on every call; some counter states throw on purpose.
class KeyBundle implements AuthResult {
    private static int TC;
    /**
     * Only read in this class and never assigned, so every call sees 1.
     */
    private static int step = 1;
    private final AuthListener listener;
    private final byte[] secret;

    public KeyBundle(AuthListener listener, byte[] secret) {
        this.listener = listener;
        this.secret = secret;
    }

    @Override
    public AuthListener listener() {
        int counter = step;
        int low = counter & 0xf;
        // This works out to counter + 0xf, so step 1 gives 16. The later total is counter + 0x6b =
        // 108, which leaves TC at 108.
        int sum = (~low & (counter | 0xf)) - ~(low << 1) - 1;
        TC = sum % 128;
        int parity = sum % 2;
        AuthListener listener = this.listener;
        int xored = counter & ~0x6b | ~counter & 0x6b;
        int carry = (counter & 0x6b) << 1;
        int total = (xored & carry) + (carry | xored);
        TC = total % 128;
        int totalParity = total % 2;
        return listener;
    }

    @Override
    public byte[] data() {
        int counter = step;
        // xored and carry add up to counter + 0x29, so step 1 gives TC 42 before it is overwritten
        // below.
        int xored = counter & ~0x29 | ~counter & 0x29;
        int carry = (counter & 0x29) << 1;
        int sum = ((xored | carry) << 1) - (xored ^ carry);
        TC = sum % 128;
        int parity = sum % 2;
        byte[] secret = this.secret;
        int toggled = counter ^ 0x51;
        int doubled = -(-((counter & 0x51) << 1));
        int total = (toggled & doubled) + (doubled | toggled);
        TC = total % 128;
        // total is counter + 0x51. With step 1 that is 82, which is even, so the expression yields
        // 44 and secret is returned.
        if ((total % 2 != 0 ? 64 : 44) != 44) {
            try {
                int zero = 83 / 0;
                return secret;
            } catch (Throwable e) {
                throw e;
            }
        }
        return secret;
    }
}
