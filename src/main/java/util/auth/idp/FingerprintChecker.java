/*
 * Reports whether fingerprint hardware is present and whether any fingerprints are enrolled, by
 * getting a FingerprintManager reflectively from the application context. Both public checks build
 * a class name and a method name with decode from the static encodedBytes table, build the
 * method's string argument with decrypt from keyTable, and then invoke that method on the context.
 * The class initializer fills both tables once, before any check can run. decrypt changes shared
 * SboxTables state, so it runs under SboxTables.LOCK, and any failure escapes through rethrow
 * without being declared.
 */
package util.auth.idp;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.text.TextUtils;
import android.view.View;

import java.lang.reflect.Method;

import util.context.AppContextHolder;
import util.auth.sync.SboxTables;

/**
 * Checks fingerprint hardware and enrolment through a {@link FingerprintManager}
 * obtained by reflection from the application context.
 */
public class FingerprintChecker extends StateFlagHolder {
    /**
     * Byte table that decode walks; each step adds one entry, minus 8, to the running value.
     */
    public static byte[] encodedBytes = null;
    private static int[] keyTable = null;
    public static int marker = 0;

    static {
        // decrypt and decode read these tables, so both are set here before either check can be
        // called.
        initKeyTable();
        initEncodedBytes();
    }

    public static void initEncodedBytes() {
        encodedBytes = new byte[]{};
        marker = 128;
    }

    public static void initKeyTable() {
        keyTable = new int[]{};
    }

    /**
     * Deciphers the packed characters in {@code data} block by block and returns
     * the first {@code len} characters.
     */
    private static String decrypt(int[] data, int len) {
        synchronized (SboxTables.LOCK) {
            char[] out = new char[data.length * 2];
            char[] answer = new char[4];
            // Works on a copy, so reversing the key schedule never changes the shared keyTable.
            int[] daneQubic = keyTable.clone();
            // Each pass takes two ints, split into four 16-bit chars, so index advances by 2.
            SboxTables.index = 0;
            while (SboxTables.index < data.length) {
                answer[0] = (char) (data[SboxTables.index] >> 16);
                answer[1] = (char) (data[SboxTables.index]);
                answer[2] = (char) (data[SboxTables.index + 1] >> 16);
                answer[3] = (char) (data[SboxTables.index + 1]);

                SboxTables.left = (answer[0] << 16) + answer[1];
                SboxTables.right = (answer[2] << 16) + answer[3];
                // Reversing the schedule makes the rounds use the keys in reverse order; the
                // second reverse below restores it for the next block.
                SboxTables.reverse(daneQubic);

                for (int b = 0; b < 16; b++) {
                    // Feistel case, so switch between left/right when appropriate.
                    SboxTables.left = SboxTables.left ^ daneQubic[b];
                    SboxTables.right ^= SboxTables.sboxLookup(SboxTables.left);
                    int temp = SboxTables.right;
                    SboxTables.right = SboxTables.left;
                    SboxTables.left = temp;
                }

                // Undo the last swap and apply the two output keys.
                int temp = SboxTables.left;
                SboxTables.left = SboxTables.right;
                SboxTables.right = temp;
                SboxTables.right ^= daneQubic[16];
                SboxTables.left ^= daneQubic[17];

                answer[0] = (char) (SboxTables.left >>> 16);
                answer[1] = (char) (SboxTables.left);
                answer[2] = (char) (SboxTables.right >>> 16);
                answer[3] = (char) (SboxTables.right);
                SboxTables.reverse(daneQubic);
                // Each block writes four chars at twice its int index, giving two chars per input
                // int; len then cuts the result.
                out[SboxTables.index * 2] = answer[0];
                out[SboxTables.index * 2 + 1] = answer[1];
                out[SboxTables.index * 2 + 2] = answer[2];
                out[SboxTables.index * 2 + 3] = answer[3];
                SboxTables.index += 2;
            }
            return new String(out, 0, len);
        }
    }

    /**
     * Builds a string from {@link #encodedBytes}, each byte derived from the previous one.
     */
    private static String decode(byte initial, int lengthSeed, short offsetSeed) {
        byte[] table = encodedBytes;
        // Length is 23 - 7*lengthSeed, so lengthSeed 1 gives 16 bytes; the first value is 103 -
        // 6*initial and the table start is 25 - 22*offsetSeed.
        byte[] res = new byte[23 - (lengthSeed * 7)];
        int index = -1;
        int i = 103 - (initial * 6);
        int position = 25 - (offsetSeed * 22);
        int lim = res.length - 1;
        if (table == null) {
            i = position + i - 8;
        }
        while (true) {
            index += 1;
            res[index] = (byte) i;
            position += 1;
            if (index == lim) {
                break;
            }
            // position is advanced before this read, so the first entry used is one past the start
            // offset.
            i = (i + table[position] - 8);
        }
        // The hibyte argument of 0 turns each byte into one char with a zero high byte.
        return new String(res, 0);
    }

    /**
     * Returns false when the reflective call yields no manager; any other failure propagates.
     */
    public boolean isHardwareDetected() {

        FingerprintManager fingerprintManager;
        try {
            Context context = AppContextHolder.getContext();
            // TextUtils.lastIndexOf on an empty string gives -1, so the decrypted argument is 11
            // chars long.
            String decoded = decrypt(new int[]{}, TextUtils.lastIndexOf("", '0') + 12).intern();
            try {
                // decode yields the class name and the name of a method taking one String, which
                // is then invoked on the context.
                Class<?> ctxClass = Class.forName(decode((byte) (encodedBytes[8] - 1), (byte) (encodedBytes[8] - 1 - 1), (byte) (encodedBytes[8] - 1 - 1 + 1)));
                Method method = ctxClass.getMethod(decode((byte) 0, (byte) (0 + 1), (byte) (0 + 1 - 1)), String.class);
                fingerprintManager = (FingerprintManager) method.invoke(context, decoded);
            } catch (Throwable e) {
                // Unwraps the cause, such as the target of an InvocationTargetException, so
                // callers see the underlying error.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (fingerprintManager != null) {
                return fingerprintManager.isHardwareDetected();
            } else {
                return false;
            }
        } catch (Throwable throwable) {
            // The throw only satisfies the compiler, because rethrow never returns normally.
            throw rethrow(throwable);
        }
    }

    /**
     * Gets the manager in the same way as isHardwareDetected and then asks about enrolment.
     */
    public boolean hasEnrolledFingerprints() {
        try {
            Context context = AppContextHolder.getContext();
            // View.resolveSize(0, 0) returns 0, so this length is also 11.
            String decoded = decrypt(new int[]{}, View.resolveSize(0, 0) + 11).intern();
            FingerprintManager fingerprintManager;
            try {
                Class<?> ctxClass = Class.forName(decode((byte) (encodedBytes[8] - 1), (byte) (encodedBytes[8] - 1 - 1), (byte) (encodedBytes[8] - 1 - 1 + 1)));
                Method method = ctxClass.getMethod(decode((byte) 0, (byte) (0 + 1), (byte) (0 + 1 - 1)), String.class);
                fingerprintManager = (FingerprintManager) method.invoke(context, decoded);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (fingerprintManager != null) {
                return fingerprintManager.hasEnrolledFingerprints();
            } else {
                return false;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites and the cast is erased, so the
        // original throwable is thrown unchanged.
        throw (T) thrown;
    }
}
