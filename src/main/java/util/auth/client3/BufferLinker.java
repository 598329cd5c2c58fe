/*
 * Holds one process-wide ByteCallback in a static field. setCallback stores a replacement, and
 * getCallback returns it, or a shared RandomSeeder instance while none is stored.
 */
package util.auth.client3;

import util.auth.callback.ByteCallback;
import util.idp.reflect.RandomSeeder;

public final class BufferLinker {
    /**
     * Null until setCallback runs; passing null later brings back the default.
     */
    private static ByteCallback callback = null;

    /**
     * Created once at class load and shared by every caller that gets the fallback.
     */
    private static ByteCallback defaultCallback = new RandomSeeder();

    public static void setCallback(ByteCallback callback) {
        int current = nextState;
        state = (current + 123) % 128;
        BufferLinker.callback = callback;
        int next = current + 41;
        state = next % 128;
        if (next % 2 != 0) {
            return;
        }
        throw new NullPointerException();
    }

    public static ByteCallback getCallback() {
        int next = state + 105;
        nextState = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
        ByteCallback result = callback;
        int step = nextState;
        if (result != null) {
            step += 98;
        } else {
            result = defaultCallback;
            step += 26;
        }
        state = (step - 1) % 128;
        nextState = (state + 5) % 128;
        return result;
    }

    // Rolling call counters; an unexpected parity takes a deliberately failing path.
    private static int state = 1;
    private static int nextState = 0;

    static {
        nextState = (state + 3) % 128;
    }
}
