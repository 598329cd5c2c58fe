/*
 * Stores the element's code and name as a DataObjectImpl in the target's merchant account
 * information, then advances a static state counter.
 */
package util.handler;

import util.emv.qr.merchant.KeyRecord;
import util.visit.Handler2;
import util.visit.Provider2;
import util.auth3.AuthNode;
import util.dataregistry.DataObjectImpl;

public class PairHandler implements Handler2 {
    @Override
    public void handle(
        AuthNode element,
        Provider2 target
    ) {
        ((KeyRecord.Builder) target).merchantAccountInfo(new DataObjectImpl(
            element.getCode(), element.getName()
        ));
        int base = seed;
        // sum is seed + 24, and ~sum + 2 * sum equals sum - 1. So state becomes (seed + 23) % 128,
        // which is 23 while seed stays 0.
        int sum = (base ^ 0x18) + ((base & 0x18) << 1);
        int next = ~sum + ((sum & ~0) << 1);
        state = next % 128;
        int parity = next % 2;
    }

    private static int seed;
    private static int state = 1;
}
