package util.auth5;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import util.auth.crypto3.BlockCipher;
import util.auth.crypto3.IntMath;
import util.auth.status.AuthException;

/**
 * 功能 ：检测系统环境API
 */
public class RootDetector {

    public static byte[] byteTable = null;
    public static int tableSeed = 0;
    private static int[] cipherKey;
    private static char gridKey;
    private static char[] alphabet;

    static {
        initTables();
        cipherKey = new int[]{};
        gridKey = '\u0006';
        alphabet = new char[]{};
    }

    public static boolean fileContains(String text) throws AuthException {
        try {
            if (TextUtils.isEmpty(text)) {
                throw new AuthException(118, null);
            }

            int state;
            try {
                state = ((Integer) Class.forName(decodeBlocks(new int[]{}, 18).intern())
                        .getMethod(decodeBlocks(new int[]{}, 5).intern(), null)
                        .invoke(null, null)).intValue();
            } catch (Throwable e) {
                Throwable cause;
                try {
                    cause = (Throwable) Throwable.class.getMethod(decodeBytes((short) 0, 0, 1), null).invoke(e, null);
                } catch (Throwable inner) {
                    Throwable innerCause = inner.getCause();
                    if (innerCause != null) {
                        throw innerCause;
                    }
                    throw inner;
                }
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            if (state == 0) {
                return false;
            }

            String format = decodeGrid(13, "", (byte) 81).intern();
            int stateArg;
            try {
                stateArg = (Integer) Class.forName(decodeBlocks(new int[]{}, 18).intern())
                        .getMethod(decodeBlocks(new int[]{}, 5).intern(), null)
                        .invoke(null, null);
            } catch (Throwable e) {
                Throwable cause;
                try {
                    cause = (Throwable) Throwable.class.getMethod(decodeBytes((short) 0, 0, 1), null).invoke(e, null);
                } catch (Throwable inner) {
                    Throwable innerCause = inner.getCause();
                    if (innerCause != null) {
                        throw innerCause;
                    }
                    throw inner;
                }
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String path = String.format(format, stateArg);

            File f;
            try {
                f = (File) Class.forName(decodeGrid(12, "", (byte) 47).intern())
                        .getDeclaredConstructor(String.class).newInstance(new Object[]{path});
            } catch (Throwable e) {
                Throwable cause;
                try {
                    cause = (Throwable) Throwable.class.getMethod(decodeBytes((short) 0, 0, 1), null).invoke(e, null);
                } catch (Throwable inner) {
                    Throwable innerCause = inner.getCause();
                    if (innerCause != null) {
                        throw innerCause;
                    }
                    throw inner;
                }
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            BufferedReader reader = null;

            try {

                reader = new BufferedReader(new FileReader(f));

                text = text.toLowerCase();
                String line;

                while ((line = reader.readLine()) != null) {
                    if (line.toLowerCase().contains(text))
                        return true;
                }
            } catch (FileNotFoundException e) {
                throw new AuthException(111, null);
            } catch (IOException e) {
                throw new AuthException(112, null);
            } finally {
                if (null != reader) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        // Suppress exception;
                    }
                }
            }

            return false;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Grid-based decoder: pairs of characters are substituted through the alphabet table
    private static String decodeGrid(int length, String encoded, byte offset) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        char[] table = alphabet;
        char key = gridKey;
        char[] result = new char[length];
        if (length % 2 != 0) {
            length--;
            result[length] = (char) (chars[length] - offset);
        }
        if (length > 1) {
            for (int i = 0; i < length; i += 2) {
                char first = chars[i];
                int next = i + 1;
                char second = chars[next];
                if (first == second) {
                    result[i] = (char) (first - offset);
                    result[next] = (char) (second - offset);
                } else {
                    int row1 = IntMath.divide(first, key);
                    int column1 = IntMath.mod(first, key);
                    int row2 = IntMath.divide(second, key);
                    int column2 = IntMath.mod(second, key);
                    if (column1 == column2) {
                        int shifted1 = IntMath.decMod(row1, key);
                        int shifted2 = IntMath.decMod(row2, key);
                        result[i] = table[IntMath.multiplyAdd(shifted1, column1, key)];
                        result[next] = table[IntMath.multiplyAdd(shifted2, column2, key)];
                    } else if (row1 == row2) {
                        int shifted1 = IntMath.decMod(column1, key);
                        int shifted2 = IntMath.decMod(column2, key);
                        result[i] = table[IntMath.multiplyAdd(row1, shifted1, key)];
                        result[next] = table[IntMath.multiplyAdd(row2, shifted2, key)];
                    } else {
                        result[i] = table[IntMath.multiplyAdd(row1, column2, key)];
                        result[next] = table[IntMath.multiplyAdd(row2, column1, key)];
                    }
                }
            }
        }
        return new String(result);
    }

    public static void checkFlags(int flag) throws AuthException {

        if (!((flag > 0) && ((flag & ~0x1f0180) == 0))) {
            throw new AuthException(124, null);
        }

        int mode = flag & 0x180;
        if ((mode != 128) && (mode != 256)) {
            throw new AuthException(117, null);
        }

    }

    public static String getAppValue(Context ctx, String key) throws AuthException {
        try {
            if (null != ctx) {
                if (!TextUtils.isEmpty(key)) {

                    Object pm;
                    try {
                        pm = Class.forName(decodeGrid(23, "", (byte) 124).intern())
                                .getMethod(decodeBlocks(new int[]{}, 17).intern(), null)
                                .invoke(ctx, null);
                    } catch (Throwable e) {
                        Throwable cause;
                        try {
                            cause = (Throwable) Throwable.class.getMethod(decodeBytes((short) 0, 0, 1), null).invoke(e, null);
                        } catch (Throwable inner) {
                            Throwable innerCause = inner.getCause();
                            if (innerCause != null) {
                                throw innerCause;
                            }
                            throw inner;
                        }
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }

                    if (pm == null)
                        throw new AuthException(101, null);

                    try {
                        Object info;
                        try {
                            info = Class.forName(decodeGrid(33, "", (byte) 4).intern())
                                    .getMethod(decodeGrid(14, "", (byte) 10).intern(), String.class, int.class)
                                    .invoke(pm, new Object[]{key, 4096});
                        } catch (Throwable e) {
                            Throwable cause;
                            try {
                                cause = (Throwable) Throwable.class.getMethod(decodeBytes((short) 0, 0, 1), null).invoke(e, null);
                            } catch (Throwable inner) {
                                Throwable innerCause = inner.getCause();
                                if (innerCause != null) {
                                    throw innerCause;
                                }
                                throw inner;
                            }
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }

                        if (info == null)
                            throw new AuthException(105, null);

                        if (Class.forName(decodeBlocks(new int[]{}, 30).intern())
                                .getField(decodeGrid(15, "", (byte) 55).intern()).get(info) == null)
                            return null;

                        Object fieldValue = Class.forName(decodeBlocks(new int[]{}, 30).intern())
                                .getField(decodeGrid(15, "", (byte) 55).intern()).get(info);

                        CharSequence value;
                        try {
                            value = (CharSequence) Class.forName(decodeGrid(33, "", (byte) 4).intern())
                                    .getMethod(decodeBlocks(new int[]{}, 19).intern(),
                                            Class.forName(decodeBlocks(new int[]{}, 34).intern()))
                                    .invoke(pm, new Object[]{fieldValue});
                        } catch (Throwable e) {
                            Throwable cause;
                            try {
                                cause = (Throwable) Throwable.class.getMethod(decodeBytes((short) 0, 0, 1), null).invoke(e, null);
                            } catch (Throwable inner) {
                                Throwable innerCause = inner.getCause();
                                if (innerCause != null) {
                                    throw innerCause;
                                }
                                throw inner;
                            }
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }

                        return value.toString();
                    } catch (PackageManager.NameNotFoundException e) {
                        return null;
                    }
                } else {
                    throw new AuthException(104, null);
                }
            } else {
                throw new AuthException(103, null);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static boolean checkName(String name) throws AuthException {
        try {
            if (TextUtils.isEmpty(name)) {
                throw new AuthException(113, null);
            }

            Object f;
            try {
                f = Class.forName(decodeGrid(12, "", (byte) 47).intern())
                        .getDeclaredConstructor(String.class).newInstance(new Object[]{name});
            } catch (Throwable e) {
                Throwable cause;
                try {
                    cause = (Throwable) Throwable.class.getMethod(decodeBytes((short) 0, 0, 1), null).invoke(e, null);
                } catch (Throwable inner) {
                    Throwable innerCause = inner.getCause();
                    if (innerCause != null) {
                        throw innerCause;
                    }
                    throw inner;
                }
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            boolean result;
            try {
                result = (Boolean) Class.forName(decodeGrid(12, "", (byte) 47).intern())
                        .getMethod(decodeBlocks(new int[]{}, 6).intern(), null)
                        .invoke(f, null);
            } catch (Throwable e) {
                Throwable cause;
                try {
                    cause = (Throwable) Throwable.class.getMethod(decodeBytes((short) 0, 0, 1), null).invoke(e, null);
                } catch (Throwable inner) {
                    Throwable innerCause = inner.getCause();
                    if (innerCause != null) {
                        throw innerCause;
                    }
                    throw inner;
                }
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            return result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static boolean hasPackage(Context ctx, String pckgName) throws AuthException {
        try {
            if (null != ctx) {
                if (!TextUtils.isEmpty(pckgName)) {

                    Object pm;
                    try {
                        pm = Class.forName(decodeGrid(23, "", (byte) 124).intern())
                                .getMethod(decodeBlocks(new int[]{}, 17).intern(), null)
                                .invoke(ctx, null);
                    } catch (Throwable e) {
                        Throwable cause;
                        try {
                            cause = (Throwable) Throwable.class.getMethod(decodeBytes((short) 0, 0, 1), null).invoke(e, null);
                        } catch (Throwable inner) {
                            Throwable innerCause = inner.getCause();
                            if (innerCause != null) {
                                throw innerCause;
                            }
                            throw inner;
                        }
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }

                    if (pm == null)
                        throw new AuthException(101, null);

                    try {
                        Object pi;
                        try {
                            pi = Class.forName(decodeGrid(33, "", (byte) 4).intern())
                                    .getMethod(decodeGrid(14, "", (byte) 10).intern(), String.class, int.class)
                                    .invoke(pm, new Object[]{pckgName, 0});
                        } catch (Throwable e) {
                            Throwable cause;
                            try {
                                cause = (Throwable) Throwable.class.getMethod(decodeBytes((short) 0, 0, 1), null).invoke(e, null);
                            } catch (Throwable inner) {
                                Throwable innerCause = inner.getCause();
                                if (innerCause != null) {
                                    throw innerCause;
                                }
                                throw inner;
                            }
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }

                        if (pi != null)
                            return true;

                        throw new AuthException(105, null);
                    } catch (PackageManager.NameNotFoundException e) {
                        return false;
                    }

                } else {
                    throw new AuthException(104, null);
                }
            } else {
                throw new AuthException(103, null);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Block decoder: each pair of ints forms four chars run through the block cipher
    private static String decodeBlocks(int[] encoded, int length) {
        char[] block = new char[4];
        char[] result = new char[encoded.length << 1];
        int[] key = cipherKey.clone();
        for (int i = 0; i < encoded.length; i += 2) {
            int high = encoded[i];
            block[0] = (char) (high >> 16);
            block[1] = (char) high;
            int low = encoded[i + 1];
            block[2] = (char) (low >> 16);
            block[3] = (char) low;
            BlockCipher.process(block, key, false);
            int pos = i << 1;
            result[pos] = block[0];
            result[pos + 1] = block[1];
            result[pos + 2] = block[2];
            result[pos + 3] = block[3];
        }
        return new String(result, 0, length);
    }

    public static void initTables() {
        byteTable = new byte[]{};
        tableSeed = 183;
    }

    // Byte-table decoder: each output byte is derived from the previous one and the table
    private static String decodeBytes(short seed, int start, int size) {
        int index = 13 - start * 9;
        int length = 10 - size * 2;
        byte[] table = byteTable;
        int value = seed * 4 + 103;
        byte[] result = new byte[length];
        int last = length - 1;
        int pos = 0;
        if (table == null) {
            int adjusted = value - index;
            index++;
            value = adjusted - 9;
        }
        while (true) {
            result[pos] = (byte) value;
            if (pos == last) {
                return new String(result, 0);
            }
            byte delta = table[index];
            index++;
            value = value - delta - 9;
            pos++;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
