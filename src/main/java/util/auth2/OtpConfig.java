/*
 * Holds a minimum OTP length that defaults to 7, read and written through a getter and setter that
 * also advance two static counters private to this class.
 */
package util.auth2;

import util.auth.core.base.BaseConfig;

public class OtpConfig extends BaseConfig {
    // Rolling counters mixed on every call; their parity picks between branches.
    private static int secondaryState = 0;
    private static int primaryState = 1;
    protected int minimumOtpLength;

    public OtpConfig() {
        super();
        // Default used until setMinimumOtpLength replaces it.
        this.minimumOtpLength = 7;
    }

    public int getMinimumOtpLength() {
        int state = primaryState;
        int doubled = (state ^ 0x31 | state & 0x31) << 1;
        int negXor = -(~state & 0x31 | state & ~0x31);
        // This step yields primaryState + 49, and the one after adds 47; the returned length is
        // read from the field and not altered by either.
        int sum = (doubled ^ negXor) + ((negXor & doubled) << 1);
        int reduced = sum % 128;
        secondaryState = reduced;
        int parity = sum % 2;
        int length = this.minimumOtpLength;
        int masked = reduced & 0x2f;
        int combined = -(-(reduced | 0x2f));
        int next = (masked & combined) + (combined | masked);
        primaryState = next % 128;
        int nextParity = next % 2;
        return length;
    }

    public void setMinimumOtpLength(int minimumOtpLength) {
        int state = primaryState;
        // Both counter steps start from primaryState, adding 43 and then 119, so the second
        // overwrites the secondaryState written here; the field is assigned between them.
        int sum = (state & 0x2b) + (state | 0x2b);
        secondaryState = sum % 128;
        int parity = sum % 2;
        this.minimumOtpLength = minimumOtpLength;
        int masked = state & 0x77;
        int next = ((state ^ 0x77 | masked) << 1) - ((state | 0x77) & ~masked);
        secondaryState = next % 128;
        if ((next % 2 != 0 ? 71 : 41) != 41) {
            try {
                int quotient = 53 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
