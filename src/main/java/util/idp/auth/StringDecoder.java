/*
 * Holds a small encoded table and rebuilds strings from it, passing a decoded string to
 * NativeBridge.register during load. Four static counters are stepped modulo 128 by each entry
 * point, and their parities choose which branch runs. decode keeps its walk position and last
 * character in StateHolder's static fields under StateHolder.lock. prepare runs Initializer and
 * then resets NativeBridge; load runs Initializer and then registers.
 */
package util.idp.auth;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.IOException;

import util.idp.auth.bridge.NativeBridge;
import util.idp.auth.init.Initializer;
import util.idp.sync.shared.StateHolder;

public final class StringDecoder {
    private static int charBase;
    private static int primaryCounter = 1;
    /**
     * Byte table read by decode; each entry is the difference between two neighbouring characters.
     */
    private static byte[] data;
    private static short[] wideData;
    private static int dataBase;
    /**
     * Added to the requested length in decode, and to a length read from the table.
     */
    private static int bias;
    private static int secondaryCounter;
    private static int secondaryState;
    private static int primaryState;

    static {
        // loadData has to run before any decode call, since decode reads data, bias, charBase and
        // dataBase.
        loadData();
        secondaryCounter = 0;
        secondaryState = 1;
        // primaryCounter starts at 1, so next is 88 and primaryState 88; 88 is even, which picks
        // 19 and skips the block below.
        int next = primaryCounter + 87;
        primaryState = next % 128;
        if ((next % 2 != 0 ? 74 : 19) == 74) {
            try {
                throw null;
            } catch (Throwable e1) {
                throw e1;
            }
        }
    }

    /**
     * Installs the table and the three offsets decode uses: bias for lengths, charBase for the
     * first character, dataBase for table indexes.
     */
    public static void loadData() {
        data = new byte[]{64, 49, 51, 50, 0};
        bias = 70;
        charBase = 214254736;
        dataBase = -1180516281;
    }

    public static void prepare() {
        int next = StringDecoder.primaryState + 93;
        primaryCounter = next % 128;
        int parity = next % 2;
        int previous = secondaryCounter;
        int flag = 1;
        // ((p | 0x6b) << 1) - (p ^ 0x6b) equals p + 0x6b; with secondaryCounter 0 this gives 107,
        // so secondaryState is 107 and the odd branch runs.
        int mixed = ((previous | 0x6b) << 1) - (previous ^ 0x6b);
        secondaryState = mixed % 128;
        int even = mixed % 2 == 0 ? 1 : 0;
        // Any Throwable from initialize is caught and dropped, so NativeBridge.reset below still
        // runs after a failed initialization.
        try {
            if (even == 1) {
                Initializer.INSTANCE.initialize();
                throw null;
            }
            Initializer.INSTANCE.initialize();
        } catch (Throwable ignored) {}
        NativeBridge.reset();
        int state = StringDecoder.primaryState;
        int step = state + 39;
        primaryCounter = step % 128;
        int marker;
        mix: {
            if (step % 2 == 0) {
                int current = secondaryState;
                int shifted = (current | 0x64) % 1 >>> (current & 0x64);
                secondaryCounter = shifted >> 446;
                if (shifted >> 5 == 0) {
                    marker = 41;
                    break mix;
                }
            } else {
                int current = secondaryState;
                // This sum equals current + 0x39, so secondaryCounter becomes (secondaryState +
                // 57) % 128.
                int shifted = ((current | 0x39) << 1) - (current ^ 0x39);
                secondaryCounter = shifted % 128;
                if (shifted % 2 == 0) {
                    marker = 41;
                    break mix;
                }
            }
            // Runs only when neither branch set marker to 41.
            state += 79;
            primaryCounter = state % 128;
            int stateParity = state % 2;
            marker = 99;
        }
        if (marker == 41) {
            int last = primaryCounter + 27;
            StringDecoder.primaryState = last % 128;
            // With flag 1, this returns when primaryCounter + 27 is even.
            if ((last % 2 != 0 ? 0 : flag) != 0) {
                return;
            }
            try {
                int zero = 65 / 0;
                return;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        try {
            throw null;
        } catch (Throwable e1) {
            throw e1;
        }
    }

    public static void load() throws IOException {
        int counter = primaryCounter;
        int next = counter + 113;
        primaryState = next % 128;
        int route = next % 2 != 0 ? 25 : 50;
        int flag = 1;
        mix: {
            if (route != 25) {
                int current = secondaryState;
                int doubled = (current | 0xf) << 1;
                int negated = -(current ^ 0xf);
                // doubled | negated plus doubled & negated is their sum, so mixed equals 2(c | 15)
                // - (c ^ 15), which is c + 15; secondaryCounter becomes (secondaryState + 15) %
                // 128.
                int mixed = ((doubled | negated) << 1) - (negated ^ doubled);
                secondaryCounter = mixed % 128;
                if (mixed % 2 != 0) {
                    break mix;
                }
            } else {
                int current = secondaryState;
                int masked = (current & 0x32) + 1;
                int negated = -(current | 0x32);
                int mixed = (masked | negated) % 1 / (negated ^ masked);
                secondaryCounter = mixed >> 18121;
                if (mixed >>> 3 != 0) {
                    break mix;
                }
            }
            int skipped = counter + 41;
            primaryState = skipped % 128;
            int parity = skipped % 2;
            flag = 0;
        }
        // flag is 0 only after the fall-through steps above ran, that is, when the chosen branch
        // did not break out of mix.
        if (flag == 0) {
            Initializer.INSTANCE.initialize();
            // Each decode argument is a constant combined with a platform call on fixed inputs.
            // The decoded string is interned before NativeBridge.register receives it.
            NativeBridge.register(decode(-214254652 - TextUtils.getCapsMode("", 0, 0),
                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1180516281,
                    (byte) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                    (short) (TextUtils.lastIndexOf("", '0') - 54),
                    (android.os.Process.getThreadPriority(0) + 20 >> 6) - 65).intern());
            int current = secondaryCounter;
            int low = current & 5;
            // (c & 5) + ((c ^ 5) | (c & 5)) equals (c & 5) + (c | 5), which is c + 5;
            // secondaryState becomes (secondaryCounter + 5) % 128.
            int mixed = low + (current ^ 5 | low);
            secondaryState = mixed % 128;
            int parity = mixed % 2;
            int outcome = 99;
            // An odd parity leaves outcome at 99 and returns. An even parity returns only when
            // primaryState + 99 is even, which gives 12 and then 28.
            if (parity == 0) {
                int step = primaryState + 99;
                primaryCounter = step % 128;
                outcome = (step % 2 == 0 ? 12 : 41) != 41 ? 28 : 94;
            } else {
                int step = primaryState + 85;
                primaryCounter = step % 128;
                int stepParity = step % 2;
            }
            if (outcome != 94) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        // This path registers using arguments built from a different set of fixed-input platform
        // calls.
        Initializer.INSTANCE.initialize();
        int base = (ViewConfiguration.getEdgeSlop() >> 16) - 214254652;
        int offset = 1180516281 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        byte mask = (byte) View.MeasureSpec.makeMeasureSpec(0, 0);
        // The packed position's sign is reduced to -1, 0 or 1 before it shifts the delta.
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        NativeBridge.register(decode(base, offset, mask,
                (short) (-55 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                KeyEvent.getDeadChar(0, 0) - 65).intern());
        try {
            throw null;
        } catch (Throwable e1) {
            throw e1;
        }
    }

    // Rebuilds a string from the encoded data table, walking it backwards from the given offset.
    private static String decode(int firstChar, int offset, byte mask, short delta, int length) {
        String result;
        // index, current, previous and count live in StateHolder as static fields, so two decodes
        // running at once without this lock would mix their walks.
        synchronized (StateHolder.lock) {
            StringBuilder builder = new StringBuilder();
            int bias = StringDecoder.bias;
            // count is length + bias. A sum of exactly -1 means the real length is read from the
            // table at dataBase + offset and then biased.
            int count = length + bias;
            int none = 0;
            int lengthFromData;
            if (count == -1) {
                lengthFromData = 1;
            } else {
                lengthFromData = 0;
            }
            if (lengthFromData != 0) {
                byte[] bytes = data;
                if (bytes != null) {
                    count = (byte) (bytes[dataBase + offset] + bias);
                } else {
                    count = (short) (wideData[dataBase + offset] + bias);
                }
            }
            // A count of zero or less skips the loop and yields an empty string.
            if (count > 0) {
                // The walk starts count - 2 entries past dataBase + offset, one further when the
                // length came from the table, and moves down. It reads count - 1 entries for the
                // characters after the first.
                StateHolder.index = offset + count - 2 + dataBase + (lengthFromData != 0 ? 1 : none);
                // The first character is firstChar + charBase, cut to 16 bits by the char cast.
                builder.append(StateHolder.current = (char) (firstChar + charBase));
                StateHolder.previous = StateHolder.current;
                StateHolder.count = 1;
                while (StateHolder.count < count) {
                    byte[] bytes = data;
                    if (bytes != null) {
                        byte value = bytes[StateHolder.index--];
                        // Each next character is the previous one plus ((byte)(entry + delta) ^
                        // mask); for example previous 100, entry 3, delta 1 and mask 0 give 104.
                        StateHolder.current = (char) (StateHolder.previous + ((byte) (value + delta) ^ mask));
                    } else {
                        short value = wideData[StateHolder.index--];
                        StateHolder.current = (char) (StateHolder.previous + ((short) (value + delta) ^ mask));
                    }
                    builder.append(StateHolder.current);
                    StateHolder.previous = StateHolder.current;
                    StateHolder.count++;
                }
            }
            result = builder.toString();
        }
        return result;
    }
}
