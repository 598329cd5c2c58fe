package util.a.y.ag;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;

import util.auth.crypto.mc;
import util.a.y.el.md;
import util.a.y.eq.ra;
import util.a.y.ey.h;
import util.a.y.ey.i;
import util.io2.SecureByteArray;

public class CipherUtil {
    // Opaque-predicate counters; an odd result ends in a deliberate NullPointerException.
    private static int counter;
    private static int lastResult;

    public static byte[] decrypt(byte[] data, byte[] iv, byte[] key) throws GeneralSecurityException, md {
        mc.AuthInput(new Object[0]);
        util.a.y.eq.b cipher = new util.a.y.eq.b(new util.a.y.ep.b(new util.a.y.en.ma()), new ra());
        cipher.values(false, new h(new i(key), iv));
        byte[] tmp = new byte[cipher.AuthInput(data.length)];
        int total = cipher.AuthInput(data, 0, data.length, tmp, 0);
        total += cipher.valueOf(tmp, total);
        byte[] out = mc.AuthInput(tmp, 0, total);
        int n = counter + 115;
        lastResult = n % 128;
        if (n % 2 == 0) {
            return out;
        }
        throw null;
    }

    public static BigInteger toBigInteger(SecureByteArray value) throws NoSuchAlgorithmException {
        int n = counter + 33;
        lastResult = n % 128;
        BigInteger result;
        if (n % 2 == 0) {
            mc.AuthInput(new Object[0]);
            result = util.a.y.fh.ra.values(value.toByteArray());
        } else {
            mc.AuthInput(new Object[0]);
            result = util.a.y.fh.ra.values(value.toByteArray());
        }
        return result;
    }

    static {
        counter = 1;
    }
}
