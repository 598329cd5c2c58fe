/*
 * Copies a node into the builder's EMV RFU data objects as a code and name pair, without parsing
 * the name. Unlike the single-field handlers, it passes the tag code along with the value. The
 * static counters are updated before and after the builder call but never reach the record.
 */
package util.handler;

import util.visit.Handler2;
import util.visit.Provider2;
import util.labels.PackedMessage;
import util.emv.qr.merchant.KeyRecord;
import util.auth3.AuthNode;

public class PairHandler2 implements Handler2 {

    private static int seed;
    private static int state;

    static {
        seed = 1;
    }

    @Override
    public void handle(final AuthNode node, final Provider2 builder) throws PackedMessage {
        int t1 = state;
        int t2 = (t1 & 19);
        int t3 = (t1 | 19);
        int t4 = (t2 + t3);
        seed = t4 % 128;
        int t5 = t4 % 2;

        ((KeyRecord.Builder) builder).emvRfuDataObjects(node.getCode(), node.getName());

        t1 = seed;
        t2 = (t1 & ~23) | (~t1 & 23);
        t3 = (t1 & 23) << 1;
        t4 = t2 - ~t3 - 1;
        state = t4 % 128;

        t5 = t4 % 2;
    }

}
