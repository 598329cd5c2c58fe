/*
 * Parses the node's name as an Integer and records it as the transaction currency on the
 * KeyRecord.Builder that the provider is cast to.
 */
package util.handler;

import util.visit.Handler2;
import util.visit.Provider2;
import util.emv.qr.merchant.KeyRecord;
import util.auth3.AuthNode;

public class IntegerHandler2 implements Handler2 {

    private static int seed;
    private static int state;

    static {
        seed = 1;
    }

    @Override
    public void handle(AuthNode response, Provider2 provider) {
        int s = state;
        final int i = ((s & 81) + (s | 81));
        seed = i % 128;
        boolean z = (i % 2) == 0;

        // Integer.valueOf reads only signed decimal, so "0840" gives 840 with the leading zero
        // dropped; blank, hex or non-numeric names throw NumberFormatException.
        Integer v = Integer.valueOf(response.getName());
        ((KeyRecord.Builder) provider).transactionCurrency(v);

        if (z) {
            // throws ArithmeticException
            int crash = 85 / 0;
        }
    }

}
