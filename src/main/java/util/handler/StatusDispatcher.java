/*
 * Maps the node's name to a tip-or-convenience indicator on the KeyRecord.Builder. The name's
 * hashCode selects one of three branches (1537, 1538, 1539); each branch compares the name with a
 * string produced by decode and sets a selector i. A selector of 0, 1 or 2 writes Code.PENDING,
 * Code.FAILURE or Code.SUCCESS. Any other selector, including the initial -1 left when no branch
 * matches, raises a PackedMessage whose text also comes from decode. decode depends on the table
 * set by initTable and on IntCipherState's shared cursor and registers, which are guarded by its
 * lock.
 */
package util.handler;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.util.TypedValue;

import util.core.internal.cipher.IntCipherState;
import util.visit.Handler2;
import util.visit.Provider2;
import util.labels.PackedMessage;
import util.emv.qr.merchant.KeyRecord;
import util.auth3.AuthNode;
import util.types.Code;

public class StatusDispatcher implements Handler2 {

    /**
     * Key words for decode. initTable replaces the whole array, and decode works on a fresh clone
     * on every call.
     */
    private static int[] table;
    private static int seed;
    private static int lastValue;
    private static int index;
    private static int state;

    static {
        state = 1;
        initTable();
        lastValue = 0;
        index = 1;
        int t1 = seed + 123;
        state = t1 % 128;
        int t2 = t1 % 2;
    }

    public static void initTable() {
        table = new int[]{};
    }

    // Decrypts a string stored as int pairs; each int carries two chars.
    private static String decode(int[] v, int len) {
        // IntCipherState.position, left and right are shared statics, so one lock hold covers the
        // whole string; interleaved calls would overwrite each other's registers.
        synchronized (IntCipherState.lock) {
            char[] src = new char[4];
            char[] result = new char[v.length << 1];
            // Working on a clone means whatever mixKey does to the key words never changes table
            // between calls.
            int[] key = table.clone();

            IntCipherState.position = 0;
            // v is consumed two ints per step, so its length must be even or v[pos + 1] goes out
            // of bounds.
            while (IntCipherState.position < v.length) {
                int pos = IntCipherState.position;
                // Each int is split into its high and low 16 bits, and the halves are then
                // reassembled into the 32-bit left and right registers.
                src[0] = (char) (v[pos] >> 16);
                src[1] = (char) v[pos];
                src[2] = (char) (v[pos + 1] >> 16);
                src[3] = (char) v[pos + 1];

                IntCipherState.left = (src[0] << 16) + src[1];
                IntCipherState.right = (src[2] << 16) + src[3];
                IntCipherState.mixKey(key);

                // The loop reads key[0] to key[15], and the whitening step after it reads key[16]
                // and key[17], so the key needs at least 18 words. Each round XORs left with a key
                // word, mixes round(left) into right and swaps the two halves.
                for (int i = 0; i < 16; i++) {
                    IntCipherState.left ^= key[i];
                    IntCipherState.right = IntCipherState.round(IntCipherState.left) ^ IntCipherState.right;
                    int temp = IntCipherState.left;
                    IntCipherState.left = IntCipherState.right;
                    IntCipherState.right = temp;
                }
                // This swap cancels the swap made by the last round before the final XOR with
                // key[16] and key[17].
                int temp = IntCipherState.left;
                IntCipherState.left = IntCipherState.right;
                IntCipherState.right = temp;
                IntCipherState.right ^= key[16];
                IntCipherState.left ^= key[17];

                src[0] = (char) (IntCipherState.left >>> 16);
                src[1] = (char) IntCipherState.left;
                src[2] = (char) (IntCipherState.right >>> 16);
                src[3] = (char) IntCipherState.right;

                IntCipherState.mixKey(key);
                // The cursor counts ints and each int yields two chars, so the output offset is
                // twice the cursor: at position 2, chars go to result[4] through result[7].
                int bi = IntCipherState.position;
                result[bi << 1] = src[0];
                result[(bi << 1) + 1] = src[1];
                result[(bi << 1) + 2] = src[2];
                result[(bi << 1) + 3] = src[3];

                IntCipherState.position = bi + 2;
            }

            // result holds 2 * v.length chars; len keeps only the first len of them.
            return new String(result, 0, len);
        }
    }

    @Override
    public void handle(AuthNode response, Provider2 provider) throws PackedMessage {
        int t1 = seed + 123;
        state = t1 % 128;
        int t2 = t1 % 2;
        int t3 = index;
        int t4 = (t3 & ~65) | (~t3 & 65);
        int t5 = (t3 & 65) << 1;
        int t6 = ((t4 | t5) << 1) - (t5 ^ t4);
        lastValue = t6 % 128;
        boolean t7 = t6 % 2 != 0;

        if (!t7) {
            String key = response.getName();
            int i = -1;

            // decode runs only when the hash matches one of the cases, and equals then rules out
            // other names that share that hash. A null name throws NullPointerException at
            // hashCode.
            switch (key.hashCode()) {
                case 1537: {
                    if (key.equals(decode(new int[]{}, 2 - (android.os.Process.myTid() >> 22)).intern())) {
                        int lv = lastValue;
                        int d0 = lv & 49;
                        int d1 = d0 + ((lv ^ 49) | d0);
                        index = d1 % 128;
                        int d2 = d1 % 2;
                        int t9 = ((index & ~125) | (~index & 125)) + ((index & 125) << 1);
                        lastValue = t9 % 128;
                        int t10 = t9 % 2;
                        i = 0;
                    }
                    break;
                }
                case 1538: {
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    boolean t11 = key.equals(decode(new int[]{}, 2 + (fraction > 0.0F ? 1 : (fraction == 0.0F ? 0 : -1))).intern());

                    if (!t11) {
                        int t12 = seed + 37;
                        state = t12 % 128;
                        t11 = t12 % 2 == 0;
                    }
                    if (t11) {
                        int lv = index;
                        int d1 = (lv ^ 44) + ((lv & 44) << 1);
                        int d2 = ~d1 + ((d1 & ~0) << 1);
                        lastValue = d2 % 128;
                        int d3 = d2 % 2;
                        int d4 = ((lv & ~9) | (~lv & 9)) - ~((lv & 9) << 1) - 1;
                        lastValue = d4 % 128;
                        int d5 = d4 % 2;
                        i = 1;
                    }
                    break;
                }
                case 1539: {
                    boolean t14 = key.equals(decode(new int[]{}, 1 - (ImageFormat.getBitsPerPixel(0))).intern());
                    if (t14) {
                        int lv = index;
                        int t15 = lv + 106 - 1;
                        lastValue = t15 % 128;
                        boolean t16 = t15 % 2 != 0;

                        // Whether this branch selects 4 or 2 depends on the parity of index + 105.
                        // Selector 4 falls through to the default case and throws, and selector 2
                        // writes SUCCESS.
                        if (t16) {
                            i = 4;
                        } else {
                            int t12 = state + 113;
                            seed = t12 % 128;
                            int t17 = t12 % 2;
                            i = 2;
                        }
                        int d1 = (lv & 83);
                        int d2 = ((lv ^ 83) | d1);
                        int d3 = (d1 ^ d2) + ((d2 & d1) << 1);
                        lastValue = d3 % 128;
                        int d4 = d3 % 2;
                    }
                    break;
                }
                default:
                    break;
            }
            // Exactly one indicator is written per call; the builder is left untouched when the
            // default case throws.
            switch (i) {
                case 0: {
                    ((KeyRecord.Builder) provider).tipOrConvenienceIndicator(Code.PENDING);

                    int t15 = state;
                    int t16 = t15 + 53;
                    seed = t16 % 128;
                    int t17 = t16 % 2;
                    int t18 = index;
                    int t19 = (t18 | 103) << 1;
                    int t20 = -(t18 ^ 103);
                    int t21 = (t19 ^ t20) + ((t20 & t19) << 1);
                    lastValue = t21 % 128;
                    int t22 = t21 % 2;
                    if (t22 != 0) {
                        t15 += 39;
                        seed = t15 % 128;
                        int t23 = t15 % 2;
                    }

                    break;
                }
                case 1: {
                    ((KeyRecord.Builder) provider).tipOrConvenienceIndicator(Code.FAILURE);

                    int lv = lastValue;
                    int d1 = lv & 25;
                    int d2 = (lv ^ 25) | d1;
                    int d3 = (d1 ^ d2) + ((d2 & d1) << 1);
                    index = d3 % 128;
                    if (d3 % 2 == 0) {
                        int d4 = seed + 37;
                        state = d4 % 128;
                        int d5 = d4 % 2;
                    }
                    break;
                }
                case 2: {
                    ((KeyRecord.Builder) provider).tipOrConvenienceIndicator(Code.SUCCESS);

                    int lv = index;
                    int d1 = (((lv | 20) << 1) - (lv ^ 20)) - 1;
                    lastValue = d1 % 128;
                    int d2 = d1 % 2;
                    break;
                }
                default:
                    // The exception carries the response node together with a decoded message.
                    throw new PackedMessage(response, decode(new int[]{}, TextUtils.getOffsetBefore("", 0) + 47).intern());
            }

            int t24 = state + 7;
            seed = t24 % 128;
            int t25 = t24 % 2;
            int lv = lastValue;
            int t26 = lv & 95;
            int t27 = ((lv | 95) & ~t26) - ~(t26 << 1) - 1;
            index = t27 % 128;
            int t28 = t27 % 2;
            return;
        }
        response.getName().hashCode();
        // throws NullPointerException
        throw null;
    }

}
