/*
 * Sets the target's merchant category code from the element's name text, which Integer.valueOf
 * parses and rejects with NumberFormatException when it is not an integer.
 */
package util.handler;

import util.emv.qr.merchant.KeyRecord;
import util.visit.Handler2;
import util.visit.Provider2;
import util.auth3.AuthNode;

public class IntegerHandler implements Handler2 {
    @Override
    public void handle(
        AuthNode element,
        Provider2 target
    ) {
        // Both bit expressions reduce to seed plus a constant, first 9 and then 17. seed stays 0,
        // so state ends at 17.
        int current = seed;
        int mixed = current & ~9 | ~current & 9;
        int carry = (current & 9) << 1;
        int sum = ((mixed | carry) << 1) - (carry ^ mixed);
        state = sum % 128;
        int parity = sum % 2;
        ((KeyRecord.Builder) target)
            .merchantCategoryCode(Integer.valueOf(element.getName()));
        int later = seed;
        int xored = later ^ 0x11;
        int doubled = -(-((later & 0x11) << 1));
        int total = (xored & doubled) + (doubled | xored);
        state = total % 128;
        int totalParity = total % 2;
    }

    private static int seed;
    private static int state = 1;
}
