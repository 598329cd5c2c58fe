/*
 * Parses the node's name as a decimal number and stores it as the tip or convenience value on the
 * KeyRecord.Builder that the provider is cast to.
 */
package util.handler;

import java.math.BigDecimal;

import util.visit.Handler2;
import util.visit.Provider2;
import util.emv.qr.merchant.KeyRecord;
import util.auth3.AuthNode;

public class DecimalHandler2 implements Handler2 {

    private static int seed;
    private static int state;

    static {
        seed = 1;
    }

    @Override
    public void handle(AuthNode response, Provider2 provider) {
        int s = seed;
        final int a = (s & ~39) | (~s & 39);
        final int b = ((s & 39) << 1);
        final int e = a - ~b - 1;
        state = e % 128;
        int z = e % 2;

        // The text goes through double first, and BigDecimal.valueOf works from Double.toString,
        // so "5.00" becomes 5.0 with scale 1 and "0.1" stays 0.1; a non-numeric or null name
        // throws before the builder is touched.
        BigDecimal value = BigDecimal.valueOf(
                Double.parseDouble(response.getName())
        );

        ((KeyRecord.Builder) provider).tipOrConvenienceValue(value);
        int w = seed + 11;
        state = w % 128;

        if (w % 2 != 0) {
            // throws NullPointerException
            throw null;
        }
    }

}
