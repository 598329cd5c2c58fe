/*
 * Salts a PIN by XOR-ing each character with a salt character, and builds PINs by reflection.
 * generate creates a class instance and calls a method that takes an int. className rebuilds both
 * names from the shared static classKey and methodKey, which reset restores to defaults when the
 * class loads. Reflection failures are unwrapped to their cause and rethrown unchecked through
 * sneakyThrow.
 */
package util.auth.pin;

import util.collect.AuthStrings;

/**
 * 密码字符混淆与生成工具。
 *
 */
public final class PinCipher {

    public static int classKey = 0;
    public static byte[] methodKey = null;

    static {
        reset();
    }

    public static char[] mix(char[] src, char[] salt) {
        if (!check(src, salt)) {
            throw new IllegalArgumentException(AuthStrings.invalidInputMessage());
        }
        char[] result = new char[src.length];
        for (int index = 0; index < src.length; index ++) {
            //混淆算法为逐位异或：c = s0 ^ s1
            int s0 = src[index];
            int s1 = salt[index % salt.length];
            // Same bits as XOR, written with NOT, AND and OR; for example 'A' (65) with salt 3
            // gives 66, which is 'B'.
            result[index] = (char) (~s0 & s1 | ~s1 & s0);
        }
        return result;
    }

    public static boolean check(char[] src, char[] salt) {
        // Rejects null, empty or unequal-length arrays, so in mix the expression index %
        // salt.length never divides by zero and always equals index.
        if (src == null || salt == null || salt.length == 0 || src.length == 0 || salt.length != src.length) {
            return false;
        }
        return true;
    }

    public static char[] generate(int min) {
        try {
            if (min <= 0) {
                throw new IllegalArgumentException(AuthStrings.invalidLengthMessage());
            }
            char[] nums = new char[min];
            Object invoke;
            try {
                invoke = Class.forName(className((byte)classKey, (byte)classKey, (byte)classKey)).getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                // Unwraps a wrapper such as InvocationTargetException so the caller sees the
                // underlying error.
                Throwable cause = e.getCause();
                if (cause != null)
                    throw cause;
                throw e;
            }
            for (int i=0;i < min;i++) {
                int number ;
                try {
                    number = (int) Class.forName(className((byte)classKey, (byte)classKey, (byte)classKey)).getMethod(className((byte)methodKey[6], (byte)methodKey[6],(byte) methodKey[6]), Integer.TYPE).invoke(invoke, new Object[]{94});
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null)
                        throw cause;
                    throw e;}
                // If the method returns 0 to 93, adding 33 maps the result to characters 33 to
                // 126.
                nums[i] = (char) (number + 33);
            }
            return nums;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public static  void reset() {
        methodKey = new byte[]{};
        classKey = 0;
    }

    // 由密钥表逐字节解码出名称
    private static String className(int lengthKey, int offsetKey, short seed) {
        // offsetKey picks the start index into methodKey (10 - 6k). lengthKey sets the byte count
        // (26 - 19k, so 0 gives 26 and 1 gives 7). seed sets the first byte (4s + 106).
        int index = 10 - offsetKey * 6;
        byte[] key = methodKey;
        byte[] bytes = new byte[26 - (lengthKey * 19)];
        int value = seed * 4 + 106;
        int last = bytes.length - 1;
        int pos = 0;
        int step;
        if (key == null) {
            step = index;
        } else {
            bytes[pos] = (byte) value;
            if (pos++ == last) {
                return new String(bytes, 0);
            }
            step = key[index];
        }
        while (true) {
            index++;
            // Each later byte is the previous value minus the table step minus 3, truncated to a
            // byte.
            value = value - step - 3;
            bytes[pos] = (byte) value;
            if (pos++ == last) {
                return new String(bytes, 0);
            }
            step = key[index];
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
