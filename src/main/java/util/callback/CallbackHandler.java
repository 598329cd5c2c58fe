package util.callback;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import util.context.AppContextHolder;
import util.core.protect.auth.AuthHandler;
import util.auth4.Config;
import util.core.protect.memory.BufferLinker;
import util.integrity.IntegrityCheck;

public class CallbackHandler implements BufferLinker.Linker.Callback {
    public static int resultCode;
    public static byte[] key;
    private static int index = 1;
    private static int counter = 0;
    public static int salt = -2055838941;
    public static int mask = 1921098483;

    public static void init() {
        key = new byte[]{};
        resultCode = 241;
    }

    static {
        init();
        int seed = 0x31;
        index = seed % 128;
        // deliberately fails class initialisation when the seed is even
        if (seed % 2 == 0) {
            int trap = 62 / 0;
        }
    }

    @Override
    public void callback(int code, int val1, int val2) {
        try {
            index = (counter + 13) % 128;
            gate:
            {
                if (!Config.isEnabled()) {
                    break gate;
                }
                int step = counter + 83;
                int current = step % 128;
                index = current;
                matched:
                {
                    if (step % 2 != 0) {
                        if ((salt ^ val2) != code * val1) {
                            break matched;
                        }
                    } else {
                        if ((salt ^ val2) != code + val1) {
                            break matched;
                        }
                    }

                    Object instance;
                    try {
                        byte classSelector = (byte) key[7];
                        byte lengthSelector = (byte) 25;
                        Class<?> type = Class.forName(decode(classSelector, (byte) (classSelector + 4), lengthSelector));
                        Constructor<?> constructor = type.getDeclaredConstructor(null);
                        instance = constructor.newInstance(null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) throw cause;
                        throw e;
                    }

                    int expected;
                    try {
                        Class<?> type = Class.forName(decode((byte) key[7], (byte) (key[7] + 4), (byte) 25));
                        Method method = type.getMethod(decode(
                                (byte) (key[34] + 1), (byte) key[7], (byte) (key[7] | 31)
                        ), null);
                        expected = (Integer) method.invoke(instance, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) throw cause;
                        throw e;
                    }

                    Context appContext = AppContextHolder.getContext();
                    Context resolvedContext;
                    try {
                        Class<?> type = Class.forName(decode((byte) key[8], (byte) (key[15] + 1), (byte) 53));
                        Method method = type.getMethod(decode(
                                (byte) (key[26] - 1), (byte) key[5], (byte) key[7]
                        ), null);
                        resolvedContext = (Context) method.invoke(appContext, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) throw cause;
                        throw e;
                    }

                    if (IntegrityCheck.verify(resolvedContext, expected) != expected) {
                        int next = index + 65;
                        counter = next % 128;
                        if (next % 2 != 0) {
                            AuthHandler.INSTANCE.handle();
                            throw null;
                        }
                        AuthHandler.INSTANCE.handle();
                    }
                    counter = (index + 93) % 128;
                    break gate;
                }
                if ((val2 ^ mask) == code * val1) {
                    counter = (current + 77) % 128;
                    AuthHandler.INSTANCE.handle();
                    index = (counter + 11) % 128;
                }
            }
            int tail = counter + 101;
            index = tail % 128;
            if (tail % 2 != 0) {
                return;
            }
            // deliberately throws ArithmeticException when the state is even
            int trap = 98 / 0;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Builds a string from the lookup table in key
    private static String decode(byte baseDecrement, int innerDecrement, short innerSub) {

        int decrement = 26 - baseDecrement;
        int subtrend = 56 - innerSub;
        int bias = 110 - innerDecrement;
        byte[] decryptionKey = key;

        byte[] plain = new byte[decrement];
        int cursor = 0;


        if (decryptionKey == null) {
            bias = (bias - subtrend) - 3;
        }

        int end = decrement - 1;

        while (true) {
            subtrend += 1;
            plain[cursor] = (byte) (bias);

            if (cursor == end) break;

            bias = bias - decryptionKey[subtrend] - 3;
            cursor++;
        }

        return new String(plain, 0);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
