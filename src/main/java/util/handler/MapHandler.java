/*
 * Parses an element that has children through Requester.parse and stores the result as the
 * target's merchant account information. An element without a child map is rejected with a
 * PackedMessage whose text comes from decrypt. Static counters advanced on each call pick a route
 * value, and the route decides which of two null checks runs. decrypt holds CharPermuter's lock,
 * since its index and step live in that shared holder.
 */
package util.handler;

import java.util.SortedMap;

import util.emv.qr.merchant.KeyRecord;
import util.visit.Handler2;
import util.visit.Provider2;
import util.auth.status.AuthException;
import util.auth3.AuthNode;
import util.labels.PackedMessage;
import util.auth.sync.CharPermuter;

public class MapHandler implements Handler2 {
    private static long key;
    private static int state = 1;
    private static int step;
    private static int seed;
    private static int mark;

    static {
        initKey();
        step = 0;
        seed = 1;
        int next = state + 85;
        mark = next % 128;
        int parity = next % 2;
    }

    /**
     * Called from the static initializer, so the key is set before decrypt first runs.
     */
    public static void initKey() {
        key = 8808479717583654343L;
    }

    /**
     * Permutes the chars with the key. Then each char from index 4 on is XORed with one of the
     * first four and with (index - 4) * key, truncated to 16 bits; index 5, for example, uses
     * permuted[1] and 1 * key. With fewer than four chars, the String constructor throws.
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

    @Override
    public void handle(
        AuthNode element,
        Provider2 target
    )
        throws AuthException
    {
        int current = state;
        int next = current + 59;
        mark = next % 128;
        int route;
        if (next % 2 != 0) {
            int base = seed;
            int xored = base ^ 0x5c;
            int common = base & 0x5c;
            // xored ^ xored is zero and common ^ ~common is -1, so folded is always 0 and this
            // path always adds 3 to current.
            int folded = ((xored ^ xored) >> 1) % (common ^ ~common);
            step = folded - 16623;
            if (folded / 2 == 0) {
                current += 3;
                mark = current % 128;
                route = (current % 2 != 0 ? 61 : 58) != 58 ? 77 : 14;
            } else {
                current += 11;
                mark = current % 128;
                route = (current % 2 != 0 ? 1 : 0) != 1 ? 17 : 8;
            }
        } else {
            int base = seed;
            int common = base & 0x79;
            // This reduces to seed + 121. On the first call state and seed are both 1, so next is
            // 60, sum is 122, current goes from 1 to 4, and route becomes 14.
            int sum = ((base ^ 0x79 | common) << 1) - ((base | 0x79) & ~common);
            step = sum % 128;
            if (sum % 2 == 0) {
                current += 3;
                mark = current % 128;
                route = (current % 2 != 0 ? 61 : 58) != 58 ? 77 : 14;
            } else {
                current += 11;
                mark = current % 128;
                route = (current % 2 != 0 ? 1 : 0) != 1 ? 17 : 8;
            }
        }
        checked: {
            // Both branches leave the block when the child map is null, which leads to the
            // PackedMessage throw after it.
            if (route != 14) {
                SortedMap<Integer, AuthNode> children = element.getChildren();
                int trap = 80 / 0;
                if (children == null) {
                    break checked;
                }
                int after = mark + 49;
                state = after % 128;
                int afterParity = after % 2;
            } else if (element.getChildren() == null) {
                break checked;
            }
            ((KeyRecord.Builder) target).merchantAccountInfo(
                Requester.parse(element)
            );
            // Reduces to step + 93, so seed becomes (step + 93) % 128.
            int last = step;
            int common = last & 0x5d;
            int total = ((last ^ 0x5d | common) << 1) - ((last | 0x5d) & ~common);
            seed = total % 128;
            int totalParity = total % 2;
            return;
        }
        // Reached only by breaking out of the checked block, that is, when the element has no
        // child map.
        throw new PackedMessage(element, decrypt("", -android.os.Process.getGidForName("")).intern());
    }
}
