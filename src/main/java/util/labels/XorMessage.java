/*
 * Builds an AuthException with code 6 whose pattern comes from decode and is filled with one or
 * two codes. decode runs under the CharPermuter lock because its loop counter and step are shared
 * static fields of CharPermuter.
 */
package util.labels;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.Locale;

import util.auth.status.AuthException;
import util.auth.sync.CharPermuter;

public class XorMessage extends AuthException {

    private static long key = 2375526609240240430L;

    public XorMessage(int errorCode) {
        super(6, String.format(Locale.getDefault(), decode("",
                TextUtils.indexOf("", "", 0, 0)).intern(), errorCode));
    }

    public XorMessage(int errorCode, int errorMessage) {
        super(6, String.format(Locale.getDefault(), decode("",
                ViewConfiguration.getEdgeSlop() >> 16).intern(), errorCode, errorMessage));
    }

    // Permutes the data, then XORs each char after the 4-char header with the key stream.
    private static String decode(String data, int offset1) {

        final char[] buffer = data != null ? data.toCharArray() : null;
        synchronized (CharPermuter.lock) {

            char[] permuted = CharPermuter.permute(key, buffer, offset1);

            // The first four permuted chars form a header; it seeds the mix and is dropped from
            // the result.
            final int permutedOffset = 4;

            for (CharPermuter.counter = permutedOffset; CharPermuter.counter < permuted.length; CharPermuter.counter++) {

                CharPermuter.step = CharPermuter.counter - permutedOffset;
                // Each char is XORed with key times its position after the header, and with header
                // char counter mod 4; the long result is then truncated to a char.
                permuted[CharPermuter.counter] = (char) (permuted[CharPermuter.counter]
                        ^ key * CharPermuter.step ^ permuted[CharPermuter.counter % permutedOffset]);
            }
            return new String(permuted, permutedOffset, permuted.length - permutedOffset);
        }
    }
}
