/*
 * Supplies the bytes of a string that a no-argument method returns when invoked on the application
 * context. The class and the method are resolved by reflection from names that decode rebuilds out
 * of the data table. getInstance lazily creates one shared object, and getBytes calls loadBytes,
 * which takes the context from AuthManager. Each call rewrites the static counters state and mode.
 * Throwables from the reflective call are unwrapped to their cause and rethrown unchecked.
 */
package util.idp.reflect;

import android.content.Context;

import util.auth.callback.ByteSource;
import util.auth.model2.AuthManager;

/**
 * Supplies the bytes of a string obtained by reflectively invoking a method on the application context.
 */
public final class ContextMethodInvoker implements ByteSource {
    private static ContextMethodInvoker instance;
    public static int resultCode;
    public static byte[] data;
    private static int state;
    private static int mode;

    static {
        init();
        state = 0;
        mode = 1;
    }

    /**
     * Resets the table read by decode and the resultCode field; the static initializer runs it
     * before setting state and mode.
     */
    public static void init() {
        data = new byte[]{};
        resultCode = 50;
    }

    // Rebuilds a string from the running deltas stored in data.
    private static String decode(int indexSeed, int valueSeed, byte lengthSeed) {
        // The seeds map linearly to a start index, first byte and length; for example, all-zero
        // seeds give 4, 97 and 14. Each later byte is the previous one minus the next table entry
        // minus 8, and new String(out, 0) keeps each byte as a char with a zero high byte.
        int index = indexSeed * 22 + 4;
        int value = valueSeed * 6 + 97;
        int length = lengthSeed * 9 + 14;
        byte[] table = ContextMethodInvoker.data;
        byte[] out = new byte[length];
        int pos = -1;
        int last = length - 1;
        int cursor;
        if (table == null) {
            cursor = index;
            cursor++;
            value = index + -last - 8;
            pos = -1;
        } else {
            cursor = index;
        }
        while (true) {
            pos++;
            out[pos] = (byte) value;
            if (pos == last) {
                return new String(out, 0);
            }
            byte delta = table[cursor];
            cursor++;
            value = value + -delta - 8;
        }
    }

    private byte[] loadBytes() {
        try {
            int current = state;
            // This equals state + 45, so mode becomes (state + 45) % 128; for example, state 0
            // gives 45.
            int mixed = ((current ^ 0x2d | current & 0x2d) << 1) - ~-(~current & 0x2d | current & ~0x2d) - 1;
            ContextMethodInvoker.mode = mixed % 128;
            int parity = mixed % 2;
            Context context = AuthManager.getAuthManager().getAppContext();
            String text;
            try {
                byte[] table = ContextMethodInvoker.data;
                byte classSeed = table[38];
                byte classSeedCopy = classSeed;
                // Both the class name and the method name are rebuilt from table bytes at fixed
                // positions, and the method is looked up with no parameter types.
                Class<?> clazz = Class.forName(decode(classSeed, classSeedCopy, (byte) (classSeedCopy + 1)));
                byte methodSeed = (byte) (table[5] - 1);
                text = (String) clazz.getMethod(decode(methodSeed, methodSeed, table[38]), null).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            byte[] bytes = text.getBytes();
            int currentMode = ContextMethodInvoker.mode;
            // This equals mode + 117, so mode 45 gives 162 and state becomes 34.
            int next = (currentMode & 0x75) - ~(currentMode | 0x75) - 1;
            state = next % 128;
            int nextParity = next % 2;
            return bytes;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized ContextMethodInvoker getInstance() {
        if (instance == null) {
            instance = new ContextMethodInvoker();
        }
        return instance;
    }

    @Override
    public byte[] getBytes() {
        int shifted = state + 28;
        // This works out to state + 27, so mode becomes (state + 27) % 128; both branches below
        // call loadBytes.
        int mixed = ((shifted | 0xffffffff) << 1) - ~shifted;
        mode = mixed % 128;
        byte[] bytes;
        if ((mixed % 2 == 0 ? 76 : 88) != 76) {
            bytes = loadBytes();
        } else {
            bytes = loadBytes();
            try {
                int trap = 91 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int current = state;
        int sum = (current ^ 0x6a) + ((current & 0x6a) << 1);
        // Together with the previous line this is state + 105, which sets mode to (state + 105) %
        // 128.
        int next = (sum & ~0) + (sum | 0xffffffff);
        mode = next % 128;
        if ((next % 2 == 0 ? 31 : 82) == 82) {
            return bytes;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so checked throwables pass through undeclared; the return type
        // lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
