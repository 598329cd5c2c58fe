/*
 * Holds two points, each given as a two-element coordinate array, plus h, n and an int kind. The
 * constructor checks each array with checkPair, passing a name that transform decodes from a key
 * built from the thread id or the key repeat delay. The fields are set only after both checks
 * pass, so a bad pair stops construction first. transform XORs each char with the key times its
 * index and with a static constant, under XorStateHolder's lock.
 */
package util.crypto.params;

import android.os.Process;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.math.BigInteger;

import util.auth.runtime.sync.XorStateHolder;

public class DomainParameters {
    protected final BigInteger pX;
    protected final BigInteger pY;
    protected final BigInteger qX;
    protected final BigInteger qY;
    protected final BigInteger h;
    protected final BigInteger n;
    protected final int kind;

    private static long magic = -5716582447411357347L;

    private static int magic2 = 1;
    private static int magic3;

    public DomainParameters(BigInteger p[], BigInteger q[], BigInteger h, BigInteger n, int kind) {
        int tId = Process.myTid();
        checkPair(p, transform("", (tId >> 22) + 39133).intern());
        tId = ViewConfiguration.getKeyRepeatDelay();
        checkPair(q, transform("", (tId >> 16) + 51137).intern());

        this.pX = p[0];
        this.pY = p[1];
        this.qX = q[0];
        this.qY = q[1];
        this.h = h;
        this.n = n;

        this.kind = kind;
    }

    // Decodes an embedded string constant
    private static String transform(String text, int key) {
        char chars[] = text != null ? text.toCharArray() : null;
        synchronized (XorStateHolder.lock) {
            XorStateHolder.key = key;
            char result[] = new char[chars.length];
            XorStateHolder.index = 0;
            while (true) {
                int index = XorStateHolder.index;
                if (index >= chars.length)
                    return new String(result);
                // The long result is cast to char, so only its low 16 bits stay. At index 0 the
                // key term is 0, and only the constant changes the char.
                result[index] = (char) (chars[index] ^ XorStateHolder.key * index ^ magic);
                XorStateHolder.index++;
            }
        }
    }

    // Requires a two-element array without null entries
    private static void checkPair(BigInteger[] pair, String name) {
        // The method returns only when pair is non-null, has length 2 and has two non-null
        // entries. Every other case falls through to the throw.
        if (pair != null) {
            // These counter steps write magic2, kept in 0..127, and do not change the outcome of
            // the check.
            int counter = magic3;
            int first = counter + 35;
            magic2 = first % 128;
            int firstParity = first % 2;
            if (pair.length == 2) {
                int second = counter + 111;
                magic2 = second % 128;
                int secondParity = second % 2;
                if (pair[0] != null) {
                    counter += 17;
                    magic2 = counter % 128;
                    int thirdParity = counter % 2;
                    if (pair[1] != null) {
                        return;
                    }
                }
            }
        }
        String errorMsg = transform("", (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 29917).intern();

        // The message is a decoded prefix, then the name the constructor passed, then a decoded
        // suffix.
        errorMsg += name + transform("", TextUtils.indexOf("", "", 0) + 46723).intern();
        throw new IllegalArgumentException(errorMsg);
    }

}
