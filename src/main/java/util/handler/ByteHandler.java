/*
 * Parses the node's name as a Byte and stores it as the payload format indicator on the provider.
 * The provider is cast to KeyRecord.Builder, so any other Provider2 throws ClassCastException.
 */
package util.handler;

import util.visit.Handler2;
import util.visit.Provider2;
import util.emv.qr.merchant.KeyRecord;
import util.auth3.AuthNode;

public class ByteHandler implements Handler2 {

    private static int seed;
    private static int decoded;

    static {
        seed = 1;
    }

    @Override
    public void handle(AuthNode response, Provider2 provider) {
        int s = seed;
        int a = (s & 13);
        int b = (s | 13) & ~a;
        int c = a << 1;
        final int e = (b ^ c) + ((b & c) << 1);
        decoded = e % 128;
        boolean f = (e % 2) != 0;

        // Byte.decode accepts decimal, 0x or # hex and leading-zero octal, so "01" gives 1 and
        // "010" gives 8; values outside -128..127 or non-numeric names throw
        // NumberFormatException.
        Byte g = Byte.decode(response.getName());
        ((KeyRecord.Builder) provider).payloadFormatIndicator(g);

        if (f) {
            // throws ArithmeticException
            int crash = 60 / 0;
        }
    }

}
