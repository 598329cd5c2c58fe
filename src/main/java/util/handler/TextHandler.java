/*
 * Copies the node's name, without parsing, into the merchant name on the KeyRecord.Builder the
 * factory is cast to. The static seed and index counters are updated before and after the builder
 * call, with the second update reading the index written by the first, but neither reaches the
 * record.
 */
package util.handler;

import util.visit.Handler2;
import util.visit.Provider2;
import util.emv.qr.merchant.KeyRecord;
import util.auth3.AuthNode;

public class TextHandler implements Handler2 {

    private static int seed;
    private static int index;

    static {
        seed = 1;
    }

    @Override
    public void handle(final AuthNode node, final Provider2 factory) {
        int t1 = seed;
        int t2 = (t1 | 91) << 1;
        int t3 = -((~t1 & 91) | (t1 & ~91));
        int t4 = ((t2 | t3) << 1) - (t3 ^ t2);
        index = t4 % 128;
        int t5 = t4 % 2;

        ((KeyRecord.Builder) factory).merchantName(node.getName());
        int t6 = index;
        int t7 = t6 & 83;
        int t8 = (t6 | 83) & ~t7;
        int t9 = t7 << 1;
        int t10 = (t8 ^ t9) + ((t8 & t9) << 1);
        seed = t10 % 128;
        int t11 = t10 % 2;
    }

}
