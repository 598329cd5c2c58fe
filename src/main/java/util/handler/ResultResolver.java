/*
 * Turns an AuthNode with children into a Payload. It first checks that the children map exists and
 * holds an entry under AuthKeys.DEFAULT. It then adds every child as a code and name data object
 * to a DataRegistry whose id is the parent's code, and wraps the built registry with
 * UniqueIdRecord. Failures surface as PackedMessage, with text produced by decrypt, or as
 * BaseMessage naming the missing key and the parent code. decrypt shares CharCipherState with
 * other callers through that class's lock.
 */
package util.handler;

import android.view.KeyEvent;

import java.util.Iterator;
import java.util.Map;

import util.core.internal.cipher.CharCipherState;
import util.dataregistry.DataObjectImpl;
import util.dataregistry.DataRegistry;
import util.dataregistry.UniqueIdRecord;
import util.labels.BaseMessage;
import util.labels.PackedMessage;
import util.auth3.AuthNode;
import util.auth.core.keys.AuthKeys;
import util.auth.status.AuthException;
import util.types.Payload;

public class ResultResolver {

    private static int seed;
    private static int state;
    private static int counter;
    private static int index;

    static {
        seed = 1;
        // The round keys are set here, in static initialisation, so they are in place before any
        // resolve call can reach decrypt.
        initTables();
        counter = 0;
        index = 1;
        int t1 = seed + 81;
        state = t1 % 128;
        int t2 = t1 % 2;
    }
    /**
     * The four 16-bit round keys, written only by initTables. decrypt uses K1 and K2 when updating
     * the second char of a pair, and K3 and K4 for the first.
     */
    private static char K1;
    private static char K2;
    private static char K3;
    private static char K4;

    public static void initTables() {
        K1 = '\u643c';
        K2 = '\uc4e6';
        K3 = '\u78cc';
        K4 = '\u5358';
    }

    // Decrypts a string whose chars are processed in pairs over 16 rounds.
    private static String decrypt(final String ct, int length) {
        char[] prev = (ct != null) ? ct.toCharArray() : (char[]) ((Object) ct);
        // CharCipherState.position is a shared static cursor, so the whole pass holds its lock; a
        // concurrent call would otherwise reset the cursor partway through the string.
        synchronized (CharCipherState.lock) {
            final char[] d = new char[prev.length];
            CharCipherState.position = 0;

            final char[] b = new char[2];
            while (CharCipherState.position < prev.length) {
                int pos = CharCipherState.position;
                b[0] = prev[pos];
                // Chars are taken two at a time, so ct must have even length; a null ct already
                // fails at prev.length above.
                b[1] = prev[pos + 1];
                int s = 58224;
                // Each round first adjusts b[1] from b[0], then adjusts b[0] from the new b[1],
                // with the running sum s dropping by a fixed step per round; char arithmetic wraps
                // modulo 65536.
                for (int cr = 0; cr < 16; cr++) {
                    b[1] -= ((s + b[0]) ^ ((b[0] << 4) + K1) ^ ((b[0] >>> 5) + K2));
                    b[0] -= (((s + b[1]) ^ ((b[1] << 4) + K4)) ^ ((b[1] >>> 5) + K3));
                    s -= 0x9e37;
                }

                int out = CharCipherState.position;
                d[out] = b[0];
                d[out + 1] = b[1];
                CharCipherState.position = out + 2;
            }

            // Only the first length chars of the decoded buffer are returned.
            return new String(d, 0, length);
        }
    }

    public static Payload resolve(AuthNode response) throws AuthException {
        int t1 = state + 87;
        seed = t1 % 128;
        int t2 = t1 % 2;
        int lv = counter;
        int t3 = lv & 21;
        int t4 = (((lv ^ 21) | t3) << 1) - ~-((lv | 21) & ~t3) - 1;
        index = t4 % 128;
        int t5 = t4 % 2;

        // A node without a children map is rejected, and the PackedMessage carries the node
        // itself.
        if (response.getChildren() == null) {
            throw new PackedMessage(response, decrypt("", KeyEvent.normalizeMetaState(0) + 30).intern());
        }

        int t6 = seed + 121;
        state = t6 % 128;
        int t7 = t6 % 2;

        Map<?, ?> c = response.getChildren();

        // The DEFAULT child only has to be present; its value is not read here, and the loop below
        // adds it like every other child.
        final AuthNode n = (AuthNode) c.get(AuthKeys.DEFAULT.getKey());

        if (n == null) {
            throw new BaseMessage(
                    AuthKeys.DEFAULT, response.getCode());
        }
        int t8 = state + 13;
        seed = t8 % 128;

        if (t8 % 2 != 0) {
            // The registry id is the parent's code, and each child becomes one DataObjectImpl of
            // its own code and name, added in the map's iteration order.
            DataRegistry.StepBuilder b = DataRegistry.builder().id(response.getCode());
            Iterator<AuthNode> it =
                    response.getChildren().values().iterator();
            int t9 = counter + 52;
            int t10 = (t9 & ~0) + (t9 | 0xffffffff);
            index = t10 % 128;
            if (t10 % 2 != 0) {
                int t11 = state + 91;
                seed = t11 % 128;
                int t12 = t11 % 2;
            }
            while (it.hasNext()) {
                AuthNode c1 = it.next();
                b.add(new DataObjectImpl(c1.getCode(), c1.getName()));

                int t11 = seed + 49;
                int t12 = t11 % 128;
                state = t12;
                // The continue branches skip only the counter update at the end of the body; the
                // child has already been added by then.
                if (t11 % 2 != 0) {
                    final int v1 = index;
                    int t13 = v1 & 53;
                    int t14 = (v1 | 53) / (t13 | t13);
                    counter = t14 >>> 28526;
                    if (t14 * 3 == 0) {
                        continue;
                    }
                } else {
                    final int v = index;
                    int t13 = v & 31;
                    int t14 = t13 + ((v ^ 31) | t13);
                    counter = t14 % 128;
                    if (t14 % 2 == 0) {
                        continue;
                    }
                }
                t12 += 29;
                seed = t12 % 128;
                int t15 = t12 % 2;
            }

            // UniqueIdRecord.from turns the built registry into the Payload that is returned.
            Payload record = UniqueIdRecord.from(b.build());
            final int v2 = index;
            int t16 = v2 & 111;
            int t17 = t16 - ~-(-((v2 ^ 111) | t16)) - 1;
            counter = t17 % 128;
            if (t17 % 2 != 0) {
                int t18 = state + 71;
                seed = t18 % 128;
                int t19 = t18 % 2;
            }
            return record;
        }
        DataRegistry.builder().id(response.getCode());
        response.getChildren().values().iterator();
        // throws NullPointerException
        throw null;
    }

}
