/*
 * Supplies a ByteCallback that overwrites a caller's byte buffer with random bytes and turns a
 * failure of the random source into a SessionException, plus a block decipher over int pairs built
 * on SboxTables. accept draws all the noise in one call and copies it byte by byte. On an
 * AuthException it reads the message through reflection, with the method name produced by decrypt,
 * and rethrows it with the error code. The static counters mode and lastIndex are shared by every
 * instance, and their parity picks the branches in accept.
 */
package util.auth4;

import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.core.IdpException;

import util.auth.callback.ByteCallback;
import util.auth.model2.SessionException;
import util.auth.sync.SboxTables;
import util.security.random.RandomProvider;

class StringDecipher implements ByteCallback {
    /**
     * decrypt clones this for each call and reads entries 0 through 17 of the clone.
     */
    private static int[] key;
    private static int counter;
    private static int lastIndex;
    private static int mode;
    private static int phase;

    static {
        phase = 1;
        initKey();
        lastIndex = 0;
        mode = 1;
        int next = counter + 69;
        phase = next % 128;
        int parity = next % 2;
    }

    public StringDecipher() {}

    // Deciphers pairs of ints block by block, using the shared state in SboxTables.
    private static String decrypt(int[] bytes, int length) {
        String str;
        // Held for the whole loop because index, left and right are static fields of SboxTables
        // that every round reads and writes.
        synchronized (SboxTables.lock) {
            char[] x = new char[4];
            // Each int yields two chars, so the output holds bytes.length * 2 chars and is then
            // cut to length. Each block reads bytes[index + 1], so the input is consumed two ints
            // at a time.
            char[] buff = new char[(bytes.length << 1)];
            int[] xor = (int[]) key.clone();
            SboxTables.index = 0;
            while (SboxTables.index < bytes.length) {
                int temp = bytes[SboxTables.index];
                x[0] = (char) (temp >> 16);
                x[1] = (char) temp;
                x[2] = (char) (bytes[SboxTables.index + 1] >> 16);
                x[3] = (char) bytes[SboxTables.index + 1];
                SboxTables.left = (x[0] << 16) + x[1];
                SboxTables.right = (x[2] << 16) + x[3];
                SboxTables.reverse(xor);
                // Sixteen rounds: mix a subkey into left, fold the sbox value of left into right,
                // then swap the halves.
                for (int i = 0; i < 16; i++) {
                    SboxTables.left = SboxTables.left ^ xor[i];
                    SboxTables.right = SboxTables.sboxLookup(SboxTables.left) ^ SboxTables.right;
                    int temp2 = SboxTables.left;
                    SboxTables.left = SboxTables.right;
                    SboxTables.right = temp2;
                }
                // Undoes the swap of the last round before subkeys 16 and 17 are applied to the
                // halves.
                int temp3 = SboxTables.left;
                SboxTables.left = SboxTables.right;
                SboxTables.right = temp3;
                SboxTables.right = SboxTables.right ^ xor[16];
                SboxTables.left = SboxTables.left ^ xor[17];
                x[0] = (char) (SboxTables.left >>> 16);
                x[1] = (char) SboxTables.left;
                x[2] = (char) (SboxTables.right >>> 16);
                x[3] = (char) SboxTables.right;
                SboxTables.reverse(xor);
                // The block at index 2k fills buff[4k] through buff[4k + 3]; for example, index 2
                // writes chars 4 to 7.
                buff[(SboxTables.index << 1)] = x[0];
                buff[(SboxTables.index << 1) + 1] = x[1];
                buff[(SboxTables.index << 1) + 2] = x[2];
                buff[(SboxTables.index << 1) + 3] = x[3];
                SboxTables.index += 2;
            }
            str = new String(buff, 0, length);
        }
        return str;
    }

    public static void initKey() {
        key = new int[0];
    }

    // Overwrites the buffer with random bytes; a generation failure becomes a SessionException.
    @Override
    public void accept(byte[] buffer) throws SessionException {
        try {
            int current = mode;
            int flipped = current & ~0x63 | ~current & 0x63;
            int doubled = (current & 0x63) << 1;
            // The bit arithmetic reduces to next = mode + 99, and step below reduces to mode + 83,
            // so check is 0 whenever mode is odd.
            int next = ((flipped | doubled) << 1) - (flipped ^ doubled);
            lastIndex = next % 128;
            int parity = next % 2;
            wiped: {
                // A null buffer skips the fill and goes straight to the counter update at the end.
                if ((buffer != null ? 1 : 0) != 0) {
                    int masked = current & 0x53;
                    int merged = -(-(current ^ 0x53 | masked));
                    int step = ((masked | merged) << 1) - (merged ^ masked);
                    lastIndex = step % 128;
                    int check = step % 2;
                    IdpException failure;
                    failed: {
                        byte[] noise;
                        generated: {
                            try {
                                if ((check != 0 ? 1 : 0) != 1) {
                                    // An empty buffer also skips the fill. Otherwise noise of
                                    // exactly buffer.length bytes is generated at once.
                                    if (buffer.length != 0) {
                                        noise = new RandomProvider().nextBytes(buffer.length);
                                        break generated;
                                    }
                                    break wiped;
                                }
                                int length = buffer.length;
                            } catch (AuthException authException) {
                                failure = authException;
                                break failed;
                            }
                            throw null;
                        }
                        int last = lastIndex;
                        int sum = (last & 0x18) + (last | 0x18) - 1;
                        mode = sum % 128;
                        int sumParity = sum % 2;
                        int index = 0;
                        // mode does not change inside the loop, so round = mode + 43 and its
                        // parity is the same on every pass. In the even branch, index + 44 - 42 -
                        // 1 moves index forward by one.
                        while (true) {
                            if ((index < buffer.length ? 87 : 54) == 54) {
                                break wiped;
                            }
                            int base = mode;
                            int low = base & 0x2b;
                            int high = base ^ 0x2b | low;
                            int round = (low ^ high) + ((high & low) << 1);
                            lastIndex = round % 128;
                            int roundParity = round % 2;
                            int following;
                            if ((roundParity != 0 ? 40 : 88) != 88) {
                                buffer[index] = noise[index];
                                int kept = index & ~0;
                                int previous = kept + (~index | kept);
                                following = (previous & ~0x71 | ~previous & 0x71) - ~((previous & 0x71) << 1);
                            } else {
                                buffer[index] = noise[index];
                                index += 44;
                                following = index - 1 - 41;
                            }
                            index = following - 1;
                        }
                    }
                    String message;
                    try {
                        // The method name comes from decrypt with a length of 10 minus the high 16
                        // bits of the minimum fling velocity. The method is invoked on the caught
                        // exception with no arguments.
                        message = (String) AuthException.class
                                .getMethod(decrypt(new int[]{}, 10 - (ViewConfiguration.getMinimumFlingVelocity() >> 16))
                                .intern(), null).invoke(failure, null);
                    } catch (Throwable reflectionException) {
                        // An invocation failure carries the real exception as its cause, and that
                        // cause is thrown in place of the reflection wrapper.
                        Throwable cause = reflectionException.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw reflectionException;
                    }
                    int code = failure.getCode();
                    throw new SessionException(message, code);
                }
            }
            // tail = lastIndex + 81, and the sum below reduces to tailState + 55.
            int tail = lastIndex + 81;
            int tailState = tail % 128;
            mode = tailState;
            int tailParity = tail % 2;
            int sum = (tailState & 0x38) + (tailState | 0x38);
            int mixed = ~sum + ((sum & ~0) << 1);
            lastIndex = mixed % 128;
            int mixedParity = mixed % 2;
        } catch (Throwable undeclared) {
            // Passes every throwable out unchanged, checked ones included, even though accept
            // declares only SessionException.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any throwable escape. The RuntimeException return type only lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
