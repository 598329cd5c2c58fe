/*
 * Holds a CipherKey, an alias and secret bytes behind the Credential accessors. cipherKey() and
 * bytes() each test a static counter the other one writes, and both counters are shared by all
 * instances, so whether a call returns depends on earlier calls.
 */
package util.auth6;

import util.auth.codec6.CipherKey;
import util.auth.codec6.Credential;

// Static counters change on every call; some counter states throw on purpose.
class KeyMaterial implements Credential {
    private static int TC;
    private static int step = 1;
    private final CipherKey cipherKey;
    private final String alias;
    private final byte[] secret;

    public KeyMaterial(CipherKey cipherKey, String alias, byte[] secret) {
        this.cipherKey = cipherKey;
        this.alias = alias;
        this.secret = secret;
    }

    @Override
    public CipherKey cipherKey() {
        int counter = TC;
        int masked = counter & 0x6b;
        int merged = counter ^ 0x6b | masked;
        // sum equals counter + 0x6b, but step is overwritten just below with counter + 1.
        int sum = (masked & merged) + (masked | merged);
        step = sum % 128;
        int parity = sum % 2;
        CipherKey cipherKey = this.cipherKey;
        int next = counter + 1;
        step = next % 128;
        // Returns only when TC is even; an odd TC reaches throw null, which raises
        // NullPointerException. For example, TC 52 sets step to 53 and returns.
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return cipherKey;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public byte[] bytes() {
        int counter = step;
        int next = counter + 93 - 1 - 1;
        TC = next % 128;
        int parity = next % 2;
        byte[] secret = this.secret;
        // Equals counter + 0x33, so step 1 leaves TC at 52.
        int sum = ((counter | 0x33) << 1) - (counter ^ 0x33);
        TC = sum % 128;
        // Returns only when step is odd; an even step divides by zero and the ArithmeticException
        // is rethrown. Step 1 gives sum 52, which is even, so secret is returned.
        if ((sum % 2 != 0 ? 13 : 30) != 30) {
            try {
                int zero = 55 / 0;
                return secret;
            } catch (Throwable e) {
                throw e;
            }
        }
        return secret;
    }
}
