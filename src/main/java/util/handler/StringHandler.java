/*
 * Stores the node's name unchanged as the country code on the provider. The provider is cast to
 * KeyRecord.Builder, so any other Provider2 fails with ClassCastException before anything is
 * written.
 */
package util.handler;

import util.visit.Handler2;
import util.visit.Provider2;
import util.emv.qr.merchant.KeyRecord;
import util.auth3.AuthNode;

public class StringHandler implements Handler2 {

    private static int seed;
    private static int state;

    static {
        state = 1;
    }

    @Override
    public void handle(AuthNode response, Provider2 mutable) {
        int t1 = seed;
        int t2 = (t1 ^ 57) + ((t1 & 57) << 1);
        state = t2 % 128;
        boolean t3 = t2 % 2 != 0;

        ((KeyRecord.Builder) mutable).countryCode(response.getName());

        if (t3) {
            return;
        }
        // throws NullPointerException
        throw null;
    }

}
