/*
 * Sets the postal code on the KeyRecord.Builder from the node's name exactly as given, with no
 * parsing or length check. A provider of any other type throws ClassCastException at the cast.
 */
package util.handler;

import util.visit.Handler2;
import util.visit.Provider2;
import util.emv.qr.merchant.KeyRecord;
import util.auth3.AuthNode;

public class ValueHandler2 implements Handler2 {

    private static int seed;
    private static int state;

    static {
        seed = 1;
    }

    @Override
    public void handle(final AuthNode node, final Provider2 builder) {
        int t1 = seed;
        int t2 = (t1 + 86);
        int t3 = t2 - 1;
        state = t3 % 128;
        boolean t4 = (t3 % 2) != 0;

        ((KeyRecord.Builder) builder).postalCode(node.getName());

        if (t4) {
            // throws ArithmeticException
            int crash = 10 / 0;
        }
    }

}
