/*
 * Sets the target's merchant city to the element's name text, after updating a static offset from
 * flag.
 */
package util.handler;

import util.emv.qr.merchant.KeyRecord;
import util.visit.Handler2;
import util.visit.Provider2;
import util.auth3.AuthNode;

public class ValueHandler implements Handler2 {
    @Override
    public void handle(
        AuthNode element,
        Provider2 target
    ) {
        int current = flag;
        // This equals flag + 35. flag stays 1, so next is 36 and offset becomes 36.
        int next = (current & 0x24) + (current | 0x24) - 1;
        offset = next % 128;
        boolean even = next % 2 == 0;
        ((KeyRecord.Builder) target).merchantCity(
            element.getName()
        );
        if (!even) {
            throw null;
        }
    }
    private static int offset;
    private static int flag = 1;
}
