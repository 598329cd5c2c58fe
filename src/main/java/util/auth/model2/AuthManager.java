package util.auth.model2;

import android.content.Context;
import android.view.KeyEvent;

public class AuthManager {
    private static char[] authService;
    private static char[] configuredChars;
    private static AuthManager instance;
    public static final int keyLength = 39;
    private static boolean reverseFlag;
    private static int stateA;
    private static int stateB;
    private static int supportedValue;
    private static boolean authenticatable;
    private static Context appContext;
    public static byte[] authResultCode;

    public Context getAppContext() {
        return appContext;
    }
    public static void resetConfig() {
        configuredChars = new char[]{};
        supportedValue = 148;
        authenticatable = true;
        authService = new char[]{};
        reverseFlag = true;
    }
    private static AuthManager requireInstance() {
        AuthManager current = instance;
        if (current == null) {
            throw new IllegalStateException(decode(new int[]{}, true, "").intern());
        }
        return current;
    }
    // Decodes a name from authResultCode, each byte derived from the previous one.
    private static String buildString(short seed, short start, int count) {
        int index = start + 4;
        int length = count + 6;
        byte[] table = authResultCode;
        int value = seed * 6 + 97;
        int pos = 0;
        byte[] out = new byte[length];
        if (table == null) {
            value = value + -index - 8;
        }
        while (true) {
            index++;
            out[pos] = (byte) value;
            pos++;
            if (pos == length) {
                break;
            }
            value = (value + (-table[index])) - 8;
        }
        return new String(out, 0);
    }
    public static synchronized AuthManager getAuthManager() {
        AuthManager manager = requireInstance();
        return manager;
    }
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    // Maps characters, indices or bytes (read back to front) through the authService table.
    private static String decodeChars(int offset, int[] indices, String text, String data) {
        try {
            byte[] dataBytes = data != null ? data.getBytes("") : null;
            char[] textChars;
            if (text != null) {
                textChars = text.toCharArray();
            } else {
                textChars = null;
            }
            char[] table = authService;
            int supported = supportedValue;
            if (authenticatable) {
                int length = dataBytes.length;
                char[] result = new char[length];
                int index = 0;
                while (index < length) {
                    result[index] = (char) (table[dataBytes[(length - 1) - index] + offset] - supported);
                    index++;
                }
                return new String(result);
            }
            if (reverseFlag) {
                int length = textChars.length;
                char[] result = new char[length];
                int index = 0;
                while (index < length) {
                    result[index] = (char) (table[textChars[(length - 1) - index] - offset] - supported);
                    index++;
                }
                return new String(result);
            }
            int length = indices.length;
            char[] result = new char[length];
            int index = 0;
            while (index < length) {
                result[index] = (char) (table[indices[(length - 1) - index] - offset] - supported);
                index++;
            }
            return new String(result);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    private static synchronized void initializeInternal(Context context) throws SessionException {
        try {
            if (instance == null) {
                if (context == null) {
                    throw new SessionException(decode(new int[]{}, false, "").intern());
                }
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                byte[] codes = authResultCode;
                int mode = authMode;
                try {
                    appContext = (Context) Class.forName(buildString(zero, minusOne, (byte) -codes[16]))
                            .getMethod(buildString((byte) (mode & 1), (byte) -codes[30], (byte) (mode & 0xf)), null)
                            .invoke(context, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    String key = decodeChars(126 - (byte) KeyEvent.getModifierMetaStateMask(), null, null, "").intern();
                    String name = decode(new int[]{}, false, "").intern();
                    Object target;
                    try {
                        target = Class.forName(buildString(zero, minusOne, (byte) -codes[16]))
                                .getMethod(buildString((byte) (mode & 1), (byte) (mode & 0x30), zero), String.class, int.class)
                                .invoke(appContext, new Object[]{name, 0});
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Object value;
                    try {
                        value = Class.forName(decodeSymbol((byte) -emptyBytes[28], emptyBytes[17], emptyBytes[40]))
                                .getMethod(decodeSymbol((byte) -emptyBytes[18], emptyBytes[32], (byte) (emptyBytes[40] - 1)), null)
                                .invoke(target, null);
                    } catch (Throwable e) {
                        // The cause is looked up reflectively before rethrowing.
                        Throwable cause;
                        try {
                            cause = (Throwable) Throwable.class
                                    .getMethod(buildString((byte) (authMode & 1), (byte) -authResultCode[4], authResultCode[5]), null)
                                    .invoke(e, null);
                        } catch (Throwable e1) {
                            Throwable inner = e1.getCause();
                            if (inner != null) {
                                throw inner;
                            }
                            throw e1;
                        }
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        byte last = emptyBytes[40];
                        Class.forName(decodeSymbol((byte) (last - 1), (byte) -last, last))
                                .getMethod(decodeSymbol(emptyBytes[15], (byte) -emptyBytes[26], (byte) -emptyBytes[28]),
                                        String.class, String.class)
                                .invoke(null, new Object[]{key, value});
                    } catch (Throwable e) {
                        Throwable cause;
                        try {
                            cause = (Throwable) Throwable.class
                                    .getMethod(buildString((byte) (authMode & 1), (byte) -authResultCode[4], authResultCode[5]), null)
                                    .invoke(e, null);
                        } catch (Throwable e1) {
                            Throwable inner = e1.getCause();
                            if (inner != null) {
                                throw inner;
                            }
                            throw e1;
                        }
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                } catch (Exception e) {
                    throw new SessionException(decode(new int[]{}, false, "").intern(), 10402);
                }
                instance = new AuthManager();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    // Decodes a name from emptyBytes, each byte derived from the previous one.
    private static String decodeSymbol(short lengthDelta, byte start, byte seed) {
        int index = start + 4;
        byte[] table = emptyBytes;
        int length = 16 - lengthDelta;
        int value = seed * 3 + 103;
        byte[] bs = new byte[length];
        int last = length - 1;
        int pos = 0;
        int step;
        if (table == null) {
            step = value;
            value = last;
        } else {
            index++;
            bs[pos] = (byte) value;
            if (pos == last) {
                return new String(bs, 0);
            }
            pos++;
            step = table[index];
        }
        while (true) {
            value = value + -step - 1;
            index++;
            bs[pos] = (byte) value;
            if (pos == last) {
                break;
            }
            pos++;
            step = table[index];
        }
        return new String(bs, 0);
    }
    static {
        authMode = 0;
        authResultCode = null;
        resetAuthMode();
        stateA = 0;
        stateB = 1;
        resetConfig();
        emptyBytes = new byte[]{};
    }
    public static final byte[] emptyBytes;
    
    public static int authMode;

    public static void resetAuthMode() {
        authResultCode = new byte[]{};
        authMode = 255;
    }
    // Rebuilds a string from configuredChars: bit flags, rotation, optional reversal and shift.
    private static String decode(int[] params, boolean reverse, String bits) {
        try {
            byte[] flags;
            if (bits != null) {
                flags = bits.getBytes("");
            } else {
                flags = null;
            }
            int pos = 0;
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] configured = configuredChars;
            char[] chars = new char[length];
            System.arraycopy(configured, offset, chars, 0, length);
            if (flags != null) {
                char[] buffer = new char[length];
                char previous = 0;
                for (int index = 0; index < length; index = index + 1) {
                    if (flags[index] == 1) {
                        buffer[index] = (char) (((chars[index] << 1) + 1) - previous);
                    } else {
                        buffer[index] = (char) ((chars[index] << 1) - previous);
                    }
                    previous = buffer[index];
                }
                chars = buffer;
            }
            if (rotation > 0) {
                char[] buffer = new char[length];
                System.arraycopy(chars, 0, buffer, 0, length);
                int split = length - rotation;
                System.arraycopy(buffer, 0, chars, split, rotation);
                System.arraycopy(buffer, rotation, chars, 0, split);
            }
            if (reverse) {
                char[] buffer = new char[length];
                for (int index = 0; index < length; index = index + 1) {
                    buffer[index] = chars[(length - index) - 1];
                }
                chars = buffer;
            }
            if (shift > 0) {
                while (pos < length) {
                    chars[pos] = (char) (chars[pos] - params[2]);
                    pos = pos + 1;
                }
            }
            return new String(chars);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
    public static synchronized void initialize(Context context) throws SessionException {
        initializeInternal(context);
    }
}
