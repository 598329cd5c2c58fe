/*
 * Wraps one native pointer, which the constructor opens through NativeAuthBinding.openChannel and
 * every later call passes back to the binding. The pointer is used by applyName in openPath, by
 * encryptWith in encrypt, by transform in write, and by closeSession in finalize. Each native
 * status goes to ErrorCodeMapper.check before the method continues. openPath and encrypt first ask
 * DeviceState whether the device is rooted and throw IntegrityException before reaching native
 * code. The static counters are shared by every instance and both static blocks, and they are
 * updated with no locking.
 */
package util.auth.binding;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import util.auth4.AuthException;
import util.auth4.DeviceState;
import util.auth.core.error.IntegrityException;
import util.auth.common.sync.DecoderState;
import util.auth.codec2.ParamBuilder;
import util.auth.client2.Packet;
import util.auth.crypto.ErrorCodeMapper;
import util.auth.crypto.ArrayWiper;
import util.security.random.RandomProvider;
import util.auth.core.store.BaseStore;
import util.auth.core.store.KeyHandle;
import util.platform.HostContext;

public class SecureChannel implements BaseStore {
    /**
     * Set only by the constructor from the out-parameter. finalize sets it back to null once
     * closeSession passes its check, so a later finalize skips the close.
     */
    private Pointer handle;
    /**
     * One binding instance is shared by all channels, so calls on different channels go through
     * the same native interface.
     */
    private static NativeAuthBinding binding = NativeAuthBinding.INSTANCE;
    // Rolling state counters; certain parities end in a thrown exception.
    private static int counterD;
    private boolean closed = false;
    /**
     * Source table that decode slices from. It is assigned by initChars during the first static
     * block, before any instance exists.
     */
    private static char[] chars;
    private static int counterB;
    private static int counterC;
    private static int counterA;

    static {
        // Static blocks run in source order, so this value is overwritten by the next block.
        counterB = 1;
        initChars();
    }

    static {
        // Traced with counterA still at its default 0: step is 117 and odd, next is 2 and even, so
        // balanced stays true. counterA then becomes 49 and counterB becomes 49.
        counterC = 0;
        counterD = 1;
        boolean balanced = true;
        int start = counterA;
        int step = start + 117;
        counterB = step % 128;
        if (step % 2 != 0) {
            int next = counterD + 1;
            counterC = next % 128;
            if (next % 2 != 0) {
                counterB = (start + 107) % 128;
                counterB = (start + 85) % 128;
                balanced = false;
            }
        } else {
            int shifted = counterD | 1;
            int remainder = (shifted >> shifted) % 0;
            counterC = remainder << 4483;
            if (remainder * 2 != 0) {
                counterB = (start + 107) % 128;
                counterB = (start + 85) % 128;
                balanced = false;
            }
        }

        if (balanced) {
            counterA += 49;
            counterB = counterA % 128;
        } else {
            int trap = 6 / 0;
        }
    }

    /**
     * Drops the first character of the key name and parses the rest as a decimal int, so a name
     * such as "K12" gives 12. A remainder that is not a number throws NumberFormatException.
     */
    private int parseIndex(KeyHandle key) {
        int step = counterB + 65;
        counterA = step % 128;
        int next = counterA + 125;
        int current = next % 128;
        counterB = current;
        int probe = counterC + 107;
        counterD = probe % 128;
        boolean exact = false;
        if (probe % 2 == 0) {
            current += 35;
            counterA = current % 128;
            exact = true;
        }

        return Integer.valueOf(key.getName().substring(1));
    }

    public void openPath(String name) throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException {
        int step = counterA + 103;
        int current = step % 128;
        counterB = current;
        int probe = counterC + 117;
        counterD = probe % 128;
        if (probe % 2 == 0) {
            current += 13;
            counterA = current % 128;
        }

        // The integrity check runs before the handle is used, so a rooted device never reaches
        // applyName.
        if(DeviceState.getInstance().isRooted()) {
            throw new IntegrityException(decode(false, new int[]{}, "").intern());
        } else {
            counterB = (counterA + 49) % 128;
            ArrayWiper.verify(new Object[]{});
            // The name is passed to native code unchanged. Every native call in this class follows
            // the same pattern of handing its status to ErrorCodeMapper.check.
            ErrorCodeMapper.check(binding.applyName(this.handle, name));
            int after = counterA + 43;
            counterB = after % 128;
            if (after % 2 == 0) {
                int mixed = counterD ^ 0x3d;
                counterC = (mixed >> (counterD & 0x3d) + 1) * 13069;
            } else {
                counterC = (counterD + 0x57) % 128;
            }
        }
    }

    /**
     * ParamBuilder derives the key and supported arrays from the context. Each array is sent with
     * its length because the native side receives raw buffers. If the check throws, construction
     * fails and no channel exists.
     */
    public SecureChannel(HostContext context, int mode) throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException {
        ArrayWiper.verify(new Object[]{});
        ArrayWiper.verify(new Object[]{});
        PointerByReference reference = new PointerByReference();
        ParamBuilder params = new ParamBuilder(context);
        ErrorCodeMapper.check(binding.openChannel(reference, params.getKey(), params.getKey().length, params.getSupported(), params.getSupported().length, mode));
        // Read only after the status check has passed, so the stored pointer comes from a reported
        // success.
        this.handle = reference.getValue();
    }

    /**
     * Builds a string from a slice of chars. params holds the offset, length, shift and rotation
     * in that order. The optional mask rebuilds each char as twice the stored char minus the
     * previous result, plus 1 where the mask byte is 1. The slice is then rotated left, optionally
     * reversed, and lowered by shift. Any throwable is rethrown unchecked.
     */
    private static String decode(boolean reverse, int[] params, String mask) {
        try {
            byte[] maskBytes = mask != null?mask.getBytes(""):null;
            String result;
            // The loops use the static DecoderState.index as their counter, so concurrent decodes
            // must hold this lock or they would overwrite each other's position.
            synchronized(DecoderState.lock) {
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = chars;
                char[] buffer = new char[length];
                System.arraycopy(source, offset, buffer, 0, length);
                // With a null mask this step is skipped and the raw slice goes straight to
                // rotation.
                if(maskBytes != null) {
                    char[] unmasked = new char[length];
                    char previous = 0;

                    for(DecoderState.index = 0; DecoderState.index < length; ++DecoderState.index) {
                        if(maskBytes[DecoderState.index] == 1) {
                            unmasked[DecoderState.index] = (char)(1 + (buffer[DecoderState.index] << 1) - previous);
                        } else {
                            unmasked[DecoderState.index] = (char)((buffer[DecoderState.index] << 1) - previous);
                        }

                        previous = unmasked[DecoderState.index];
                    }

                    buffer = unmasked;
                }

                char[] copy;
                // This rotates left by rotation. For example, "abcde" with a rotation of 2 becomes
                // "cdeab": the first two chars move to the end and the rest shift down.
                if(rotation > 0) {
                    copy = new char[length];
                    System.arraycopy(buffer, 0, copy, 0, length);
                    System.arraycopy(copy, 0, buffer, length - rotation, rotation);
                    System.arraycopy(copy, rotation, buffer, 0, length - rotation);
                }

                if(reverse) {
                    copy = new char[length];

                    for(DecoderState.index = 0; DecoderState.index < length; ++DecoderState.index) {
                        copy[DecoderState.index] = buffer[length - DecoderState.index - 1];
                    }

                    buffer = copy;
                }

                // params[2] is the same value as shift, so each char is lowered by shift.
                if(shift > 0) {
                    for(DecoderState.index = 0; DecoderState.index < length; ++DecoderState.index) {
                        buffer[DecoderState.index] = (char)(buffer[DecoderState.index] - params[2]);
                    }
                }

                result = new String(buffer);
            }

            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void initChars() {
        char[] data = "".toCharArray();
        chars = data;
    }

    /**
     * Checks integrity first, then draws 32 fresh random bytes and passes them with the packet
     * payload and data to encryptWith, sending each array with its length.
     */
    public final void encrypt(Packet packet, byte[] data) throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException {
        counterA = (counterB + 93) % 128;
        counterD = (counterC + 15) % 128;
        if(DeviceState.getInstance().isRooted()) {
            throw new IntegrityException(decode(false, new int[]{}, "").intern());
        } else {
            ArrayWiper.verify(new Object[]{});
            ArrayWiper.verify(new Object[]{});
            byte[] nonce = null;

            try {
                // A new RandomProvider is created on every call, so no random state carries over
                // between encryptions.
                nonce = (new RandomProvider()).nextBytes(32);
                ErrorCodeMapper.check(binding.encryptWith(this.handle, packet.getPayload(), data, data.length, nonce, nonce.length));
            } finally {
                // Wiping in finally clears the random bytes whether or not the native call or its
                // status check throws.
                ArrayWiper.wipe(nonce);
            }

            int settled = (counterC + 49) % 128;
            counterD = settled;
            int current = (counterA + 49) % 128;
            counterB = current;
            int next = settled + 1;
            counterC = next % 128;
            if (next % 2 != 0) {
                current += 115;
                counterA = current % 128;
                if (current % 2 == 0) {
                    throw new NullPointerException();
                }
            }
        }
    }

    /**
     * Closes the native session at most once and tries super.finalize on every path. An
     * IdpException from the close is swallowed after super.finalize, while any other throwable is
     * rethrown after super.finalize runs.
     */
    @Override
    public void finalize() {
        try {
            int step = counterB + 73;
            int current = step % 128;
            counterA = current;
            int probe = counterC + 27;
            int mark = probe % 128;
            counterD = mark;

            try {
                Pointer pointer = this.handle;
                if(pointer != null) {
                    int next = mark + 51;
                    counterC = next % 128;
                    if (next % 2 != 0) {
                        current += 99;
                        counterB = current % 128;
                    }

                    // If this check throws, handle keeps its value, so the session counts as still
                    // open.
                    ErrorCodeMapper.check(binding.closeSession(pointer));
                    this.handle = null;
                    counterC = (counterD + 0x65) % 128;
                }

                try {
                    // Failures from the superclass finalizer are ignored, so they cannot hide the
                    // result of the close.
                    super.finalize();
                    counterA = (counterB + 57) % 128;
                    counterD = (counterC + 51) % 128;
                } catch (Throwable ignored) {
                }
            } catch (IdpException closeFailure) {
                try {
                    super.finalize();
                } catch (Throwable ignored) {
                }
            } catch (Throwable failure) {
                try {
                    super.finalize();
                } catch (Throwable ignored) {
                }
                // Rethrown after super.finalize so the superclass still runs before the error
                // propagates.
                throw failure;
            }

            int closing = counterD + 0x41;
            counterC = closing % 128;
            if (closing % 2 != 0) {
                counterB = (counterA + 7) % 128;
                int trap = 49 / 0;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void write(KeyHandle key, byte[] data) throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException {
        counterA = (counterB + 49) % 128;
        counterC = (counterD + 61) % 128;

        // parseIndex runs before the special-key test, so even the activateAuthMode key needs a
        // name whose tail parses as an int.
        int index = this.parseIndex(key);
        if(key.equals(BufferLinker.activateAuthMode)) {
            int check = counterD + 71;
            counterC = check % 128;
            index = 1001;
            counterC = (counterD + 79) % 128;
        } else {
            counterA = (counterB + 81) % 128;
        }

        ErrorCodeMapper.check(binding.transform(this.handle, index, data, data.length));

        counterC = (counterD + 17) % 128;
    }

    /**
     * The cast to T is erased at run time, so the original throwable, checked or not, propagates
     * unchanged without being declared. The RuntimeException return type lets callers write throw
     * sneakyThrow(...) so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
