/*
 * Creates a new CryptoResult on each create() call.
 */
package util.a.y.provision;

import util.auth.otp.crypto.CryptoResult;

public class ResultFactory2 {
    private static int seed = 1;
    private static int counter;

    public ResultFactory2() {
    }

    public CryptoResult create() {
        CryptoResult result = new CryptoResult();
        int i = seed;
        // This equals seed + 123; seed is never reassigned from 1, so sum is always 124, even, and
        // the result is returned.
        int sum = (i & 123) + (i | 123);
        counter = sum % 128;
        // an odd counter value fails with a NullPointerException
        if (sum % 2 == 0) {
            return result;
        }
        throw null;
    }
}
