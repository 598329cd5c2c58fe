/*
 * Sets the target's transaction amount from the element's name text, parsed as a double and
 * converted with BigDecimal.valueOf. Before that, a static counter update computes a parity that
 * chooses between two branches.
 */
package util.handler;

import java.math.BigDecimal;

import util.emv.qr.merchant.KeyRecord;
import util.visit.Handler2;
import util.visit.Provider2;
import util.auth3.AuthNode;

public class DecimalHandler implements Handler2 {
    @Override
    public void handle(
        AuthNode element,
        Provider2 target
    ) {
        // The bit expression reduces to counter + 43. counter is never reassigned, so sum stays 44
        // and the even branch runs.
        int current = counter;
        int common = current & 0x2b;
        int either = -(-(current ^ 0x2b | common));
        int sum = (common ^ either) + ((either & common) << 1);
        mark = sum % 128;
        boolean odd = sum % 2 != 0;
        KeyRecord.Builder builder = (KeyRecord.Builder) target;
        String value = element.getName();
        if (!odd) {
            builder.transactionAmount(
                BigDecimal.valueOf(
                    Double.parseDouble(value)
                )
            );
        } else {
            builder.transactionAmount(
                BigDecimal.valueOf(
                    Double.parseDouble(value)
                )
            );

            throw null;
        }
    }
    private static int mark;
    private static int counter = 1;
}
