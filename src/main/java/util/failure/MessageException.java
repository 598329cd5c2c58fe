/*
 * Builds an exception whose message comes from formatting the integer tag into a pattern that the
 * private decrypt routine recovers at construction time. decrypt holds the shared StateHolderRc
 * lock for its whole run, because it writes its loop index and last keystream value into that
 * holder's static fields.
 */
package util.failure;

import android.view.ViewConfiguration;

import java.util.Locale;

import util.auth.sync.StateHolderRc;

public class MessageException extends Exception {
    public MessageException(int pTag) {
        super(String.format(
            Locale.getDefault(),
            decrypt("", "", (android.os.Process.myTid() >> 22) - 1470693227, (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 42340), "").intern(),
            pTag
        ));
    }

    static private long key = -4167934937903224707L;
    static private int resultCode;
    static private char lastChar;

    /**
     * Clones the twist and label arrays, so the callers' arrays are left unchanged. Each needs at
     * least four chars, because the loop indexes both by position modulo 4.
     */
    static private String decrypt(String pLabel, String pData, int pAsciiConst, char pSeedConst, String pTwist) {
        char[] twist = pTwist != null ? pTwist.toCharArray() : null;
        char[] data = pData != null ? pData.toCharArray() : null;
        char[] label = pLabel != null ? pLabel.toCharArray() : null;

        synchronized (StateHolderRc.lock) {
            char[] variablePair = twist.clone();
            char[] fixedPair = label.clone();
            variablePair[0] ^= pSeedConst;
            fixedPair[2] += pAsciiConst;
            int len = data.length;
            char[] result = new char[len];
            StateHolderRc.index = 0;

            while (StateHolderRc.index < len) {
                int pos = StateHolderRc.index;
                int relIndex1 = (pos + 2) % 4;
                int relIndex2 = (pos + 3) % 4;
                // Each step mixes the current twist char with a label char into the next keystream
                // value, then feeds that value back into the twist array.
                int prem = variablePair[pos % 4] * 32718;
                char fixed = fixedPair[relIndex1];
                char last = (char) ((prem + fixed) % 65535);
                StateHolderRc.last = last;
                fixedPair[relIndex2] = (char) ((variablePair[relIndex2] * 32718 + fixed) / 65535);
                variablePair[relIndex2] = last;
                int i = StateHolderRc.index;
                // The mixed expression is a long, because key is a long, so the char cast keeps
                // only its low 16 bits.
                result[i] = (char) (last ^ data[i] ^ key ^ resultCode ^ lastChar);
                StateHolderRc.index = i + 1;
            }

            return new String(result);
        }
    }
}
