/*
 * Extends ProviderConfig with a signed flag fixed at construction, which isSigned returns while
 * advancing two static counters private to this class.
 */
package util.auth.codec2;

import util.provider.ProviderConfig;
import util.provider.ProviderConfig.SessionFlag;

public class SignedPayload extends ProviderConfig {
    // Rolling counters mixed on every call; their parity picks between branches.
    private static int primaryState = 1;
    private static int secondaryState;
    /**
     * Set by the constructor and returned unchanged by isSigned.
     */
    protected boolean signed;

    public SignedPayload(boolean signed, byte[] payload, SessionFlag... flags) {
        super(payload, flags);
        this.signed = signed;
    }

    public boolean isSigned() {
        int cur = secondaryState;
        int sum = (cur ^ 0x18) + ((cur & 0x18) << 1);
        // ((x | -1) << 1) - ~x equals x - 1, so reduced is (secondaryState + 23) % 128.
        int step = ((sum | 0xffffffff) << 1) - ~sum;
        int reduced = step % 128;
        primaryState = reduced;
        int parity = step % 2;
        boolean result = signed;
        int mixed = (reduced & 0x44) + (reduced | 0x44);
        int next = (mixed & ~0) + (mixed | 0xffffffff);
        secondaryState = next % 128;
        if ((next % 2 != 0 ? 93 : 6) != 93) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
