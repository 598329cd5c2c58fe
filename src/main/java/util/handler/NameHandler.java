/*
 * Parses an element with children through Requester.parse, wraps the result with
 * LanguageRecord.from, and stores it as the target's merchant information language template. An
 * element with no child map is rejected with a PackedMessage whose text comes from decrypt. Static
 * counters are advanced around the call. decrypt decodes as MapHandler's does but with this
 * class's own key, under CharPermuter's lock.
 */
package util.handler;

import android.view.ViewConfiguration;

import util.emv.qr.merchant.KeyRecord;
import util.visit.Handler2;
import util.visit.Provider2;
import util.auth.status.AuthException;
import util.auth3.AuthNode;
import util.dataregistry.LanguageRecord;
import util.labels.PackedMessage;
import util.auth.sync.CharPermuter;

public class NameHandler implements Handler2 {
    private static int step;
    private static long key;
    private static int seed;
    private static int state;
    private static int mark;

    static {
        mark = 1;
        initKey();
        seed = 0;
        state = 1;
        // step is still 0 here, so next is 45 and mark becomes 45.
        int next = step + 45;
        mark = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public static void initKey() {
        key = -7158506950668808461L;
    }

    @Override
    public void handle(
        AuthNode element,
        Provider2 target
    )
        throws AuthException
    {
        // seed is set only at class load, to 0, so next is always 59. That value is odd, so this
        // path is the one taken.
        int i = seed + 60;
        int next = i - 1;
        state = next % 128;
        if (next % 2 != 0) {
            if (element.getChildren() == null) {
                throw new PackedMessage(
                    element,
                    decrypt("", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1).intern()
                );
            }
            // The counters move before the parse, so they have advanced even if Requester.parse
            // throws.
            int advanced = mark + 73;
            step = advanced % 128;
            int parity = advanced % 2;
            ((KeyRecord.Builder) target).merchantInformationLanguageTemplate(
                LanguageRecord.from(Requester.parse(element))
            );
            // after is always 97, which is odd, so the second branch clears fail and the method
            // returns normally.
            int after = seed + 98 - 1;
            state = after % 128;
            boolean fail = true;
            if (after % 2 == 0) {
                int branch = step + 91;
                mark = branch % 128;
                int branchParity = branch % 2;
            } else {
                int branch = mark + 71;
                step = branch % 128;
                int branchParity = branch % 2;
                fail = false;
            }
            if (!fail) {
                return;
            }
            throw null;
        }
        element.getChildren();
        throw null;
    }

    /**
     * Holds CharPermuter.lock for the whole call, because the loop index and step are static
     * fields of that holder.
     */
    private static String decrypt(String data, int rule) {
        char[] chars = data != null ? data.toCharArray() : null;
        synchronized (CharPermuter.lock) {
            char[] permuted = CharPermuter.permute(key, chars, rule);
            CharPermuter.index = 4;
            while (true) {
                int index = CharPermuter.index;
                if (index >= permuted.length) {
                    // The first four chars only seed the decoding.
                    return new String(permuted, 4, permuted.length - 4);
                }
                CharPermuter.step = index - 4;
                int current = CharPermuter.index;
                permuted[current] = (char) (permuted[current] ^ permuted[current % 4] ^ CharPermuter.step * key);
                CharPermuter.index++;
            }
        }
    }
}
