/*
 * Rejects an auth tree that has no entry with a key between the shouldClearClipboard and
 * configKeyStorage keys. It does this by throwing a BaseMessage that carries both bounds and a
 * message string produced by decrypt. The static counters are updated on each call, but the
 * decision to throw rests only on that key range.
 */
package util.auth.check2;

import android.view.ViewConfiguration;

import java.util.SortedMap;

import util.auth.core.keys.AuthKeys;
import util.labels.BaseMessage;
import util.auth3.AuthNode;
import util.auth.status.AuthException;
import util.auth.sync.CharPermuter;

public class ConfigCheck  implements ResponseHandler {

    private static long key;
    private static int stepB = 1;
    private static int offsetB;
    private static int stepA = 1;
    private static int offsetA;

    static {
        // The key must be set before decrypt can run, so it is set when the class loads.
        initKey();
        int step = offsetA + 121;
        stepA = step % 128;
    }

    public static void initKey() {
        key = 7754494616634871172L;
    }

    /**
     * Permutes the chars with key and skip. It then XORs each char from index 4 onward with one of
     * the first four chars (position mod 4) and with the low 16 bits of key times its distance
     * from index 4; for example, index 6 uses result[2] and key*2. The first four chars act only
     * as this mask and are dropped from the string. The lock is held because CharPermuter's
     * position and offset are static fields shared by all callers.
     */
    private static String decrypt(String data, int skip) {
        char[] chars = data == null ? null : data.toCharArray();
        synchronized (CharPermuter.lock) {
            char[] result = CharPermuter.permute(key, chars, skip);
            for (CharPermuter.position = 4; CharPermuter.position < result.length; CharPermuter.position++) {
                CharPermuter.offset = CharPermuter.position - 4;
                result[CharPermuter.position] = (char) (result[CharPermuter.position] ^ result[CharPermuter.position % 4] ^ (key * CharPermuter.offset));
            }
            return new String(result, 4, result.length - 4);
        }
    }

    @Override
    public void check(SortedMap<Integer, AuthNode> authTree) throws AuthException {
        stepA = (offsetA + 13) % 128;
        offsetB = (stepB + 0x61) % 128;
        // the upper key of the range is inclusive
        int hasEmptyEntries = authTree.subMap(AuthKeys.shouldClearClipboard.getKey(),
                AuthKeys.configKeyStorage.getKey() + 1).isEmpty() ? 1 : 0;

        // Example: with bounds 3 and 7, a tree holding only keys 1 and 8 has an empty range and
        // throws, while any key from 3 to 7 lets it pass.
        if (hasEmptyEntries == 1) {
            throw new BaseMessage(AuthKeys.shouldClearClipboard.getKey(),
                    AuthKeys.configKeyStorage.getKey(), decrypt("", ViewConfiguration.getKeyRepeatDelay()>> 16).intern());
        }

        int next = offsetB + 1;
        stepB = next % 128;
        if (next % 2 != 0) {
            offsetA = (stepA + 63) % 128;
        }
        stepA = (offsetA + 39) % 128;
    }
}
