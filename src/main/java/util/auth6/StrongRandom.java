/*
 * A SecureRandom that also serves as a RandomFiller. nextBytes fills the buffer through
 * SecureRandom first and only then decides from counters whether to return or throw, so the buffer
 * is filled on every path.
 */
package util.auth6;

import java.security.SecureRandom;

import util.auth.codec6.RandomFiller;

// Static counters change on every call; some counter states throw on purpose.
public final class StrongRandom extends SecureRandom implements RandomFiller {
    private static int TC;
    private static int step = 1;

    @Override
    public void nextBytes(byte[] buffer) {
        int counter = TC;
        int masked = counter & 0x7d;
        int one = 1;
        // sum equals TC + 0x7d. TC is never assigned in this class, so it stays 0; sum is then
        // 125, which is odd, and the inner check runs.
        int sum = ((counter ^ 0x7d | masked) << 1) - ~-((counter | 0x7d) & ~masked) - 1;
        step = sum % 128;
        int even = sum % 2 == 0 ? 1 : 0;
        super.nextBytes(buffer);
        if (even == 0) {
            int current = TC;
            int low = current & 0x11;
            int high = (current | 0x11) & ~low;
            int shifted = low << 1;
            // total is TC + 0x11 = 17, which is odd, so the call returns.
            int total = (high ^ shifted) + ((high & shifted) << 1);
            step = total % 128;
            if ((total % 2 == 0 ? 0 : one) != 0) {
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
}
