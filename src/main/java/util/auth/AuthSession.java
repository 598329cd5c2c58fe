/*
 * Holds the pointer of an activated native authentication module. The constructor unwraps the
 * authenticator and code source to their native pointers and asks ModuleActivator to activate a
 * module with the session blob, keys, challenge and options. It then checks the result code and
 * keeps the returned pointer as a NativeHandle. getHandle hands that pointer out, and the
 * NativeHandle finalizer releases it through NativeContextReleaser when the handle is collected.
 */
package util.auth;

import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.otp.cap.WrappedCounterException;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import util.auth.binding.Authenticator;
import util.auth.binding.CodeSource;
import util.auth.crypto.ArrayWiper;
import util.auth4.AuthException;
import util.auth.check.StringDecryptor;
import util.security.cipher.BaseContext;

public class AuthSession {
    private static int flowIndex;
    private static ModuleActivator activator;
    private static int flowSeed;
    private NativeHandle handle;

    static {
        flowSeed = 1;
        activator = ModuleActivator.INSTANCE;
        // flowIndex starts at 0, so mixed is 0 plus 0x33, which is 51; that is odd, and the
        // initializer completes with flowSeed 51.
        int index = flowIndex;
        int mixed = (index & ~0x33 | ~index & 0x33) + ((index & 0x33) << 1);
        flowSeed = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
    }

    public AuthSession(Authenticator authenticator, CodeSource codeSource, byte[] signedSessionBlob, byte[] sessionPublicKey, byte[] sessionPrivateKeyAttributes, Byte inputModality, byte[] challenge, byte salt, Byte challengeTypeId) throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException {
        // Both casts require those concrete types; any other Authenticator or CodeSource fails
        // with ClassCastException.
        BaseContext authenticatorImpl = (BaseContext) authenticator;
        util.security.cipher.NativeHandle codeSourceImpl = (util.security.cipher.NativeHandle) codeSource;
        ArrayWiper.verify(new Object[]{});
        ArrayWiper.verify(new Object[]{});
        // A null type id or modality defaults to 0 before being unboxed into activate's byte
        // parameters. The byte arrays get no default, and their lengths are read directly, so each
        // must be non-null.
        Byte typeId = challengeTypeId == null ? Byte.valueOf((byte) 0) : challengeTypeId;
        Byte modality = inputModality == null ? Byte.valueOf((byte) 0) : inputModality;
        PointerByReference pointerByReference = new PointerByReference();
        int activate = activator.activate(authenticatorImpl.pointer(), codeSourceImpl.pointer(), signedSessionBlob, signedSessionBlob.length, sessionPublicKey, sessionPublicKey.length, sessionPrivateKeyAttributes, sessionPrivateKeyAttributes.length, modality, challenge, challenge.length, salt, typeId, pointerByReference);
        try {
            // Only a WrappedCounterException from the check is absorbed; any other exception
            // leaves the constructor before a handle is stored.
            StringDecryptor.verify(activate);
        } catch (WrappedCounterException e) {
            // A wrapped counter result is ignored here.
        }
        this.handle = new NativeHandle(pointerByReference.getValue());
    }

    public Pointer getHandle() {
        // flowIndex is never assigned in this class, so index is 0 and mixed reduces to index plus
        // 0xb, which is 11; that is odd, so the stored handle is returned.
        int index = flowIndex;
        int common = index & 0xb;
        int doubled = (index ^ 0xb | common) << 1;
        int negated = -((index | 0xb) & ~common);
        int mixed = ((doubled | negated) << 1) - (negated ^ doubled);
        flowSeed = mixed % 128;
        if (mixed % 2 != 0) {
            return this.handle;
        }
        throw null;
    }

    public static class NativeHandle extends Pointer {
        private static int flowSeed = 1;
        private static int flowIndex;

        public NativeHandle(Pointer pointer) {
            super(Pointer.nativeValue(pointer));
        }

        @Override
        public void finalize() {
            // If release throws, super.finalize is still attempted before the error propagates. On
            // the first call flowSeed is 1, so mixed is 1 plus 0x4d, which is 78. The even branch
            // sets flowSeed to 49, and tail becomes 74, also even.
            int seed = flowSeed;
            int mixed = ((seed ^ 0x4d | seed & 0x4d) << 1) - (~seed & 0x4d | seed & ~0x4d);
            flowIndex = mixed % 128;
            try {
                NativeContextReleaser.instance.release(this);
            } catch (Throwable thrown) {
                try {
                    super.finalize();
                } catch (Throwable ignored) {
                }
                throw thrown;
            }

            if (mixed % 2 == 0) {
                try {
                    super.finalize();
                    int index = flowIndex;
                    int common = index & 0x63;
                    int sum = ((index | 0x63) & ~common) - ~-(-(common << 1)) - 1;
                    flowSeed = sum % 128;
                } catch (Throwable ignored) {
                }
            } else {
                try {
                    super.finalize();
                } catch (Throwable ignored) {
                }
            }

            int seedAfter = flowSeed;
            int tail = ((seedAfter | 0x19) << 1) - (seedAfter ^ 0x19);
            flowIndex = tail % 128;
            if (tail % 2 != 0) {
                int trap = 87 / 0;
            }
        }
    }
}
