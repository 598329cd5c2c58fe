/*
 * Opens native sessions through NativeAuthBinding.INSTANCE, each one filling a PointerByReference
 * out-parameter. The status is checked before the pointer is wrapped. Pointers are wrapped as
 * NativeHandle, returned as CodeSource, or as BaseContext, returned as Authenticator. Overloads
 * that take a byte array pass a null array as null with length 0. The ByName variants declare only
 * IdpStorageException, converting the other three checked types. The static counters are shared by
 * all calls.
 */
package util.auth.binding;

import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.sun.jna.ptr.PointerByReference;

import util.auth4.AuthException;
import util.auth.crypto.ErrorCodeMapper;
import util.security.cipher.NativeHandle;
import util.security.cipher.BaseContext;

public class SessionFactory {
    // Rolling state counters; certain parities end in a thrown exception.
    private static int counterA;
    private static int counterB = 1;

    public SessionFactory(){
        
    }

    /**
     * Opens a session with openSession, using the name alone.
     */
    public static CodeSource createHandle(String name) throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException {
        PointerByReference reference = new PointerByReference();
        ErrorCodeMapper.check(NativeAuthBinding.INSTANCE.openSession(reference, name));

        // Wrapping happens only after the check has passed, so a failed open never produces a
        // handle.
        NativeHandle handle = new NativeHandle(reference.getValue());
        int step = counterA + 83;
        counterB = step % 128;
        if (step % 2 == 0) {
            throw new NullPointerException();
        }
        return handle;
    }

    public static Authenticator createContext(String name, byte[] data) throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException {
        PointerByReference reference = new PointerByReference();
        int length;
        // A null array is still passed to native code, with length 0, rather than being replaced
        // by an empty one.
        if (data != null) {
            length = data.length;
            counterB = (counterA + 57) % 128;
        } else {
            counterA = (counterB + 71) % 128;
            counterB = (counterA + 117) % 128;
            length = 0;
        }
        // Uses openSessionWithData, the variant that takes a byte buffer alongside the name.
        ErrorCodeMapper.check(NativeAuthBinding.INSTANCE.openSessionWithData(reference, name, data, length));

        BaseContext context = new BaseContext(reference.getValue());
        int step = counterB + 107;
        counterA = step % 128;
        if (step % 2 != 0) {
            int trap = 55 / 0;
        }
        return context;
    }

    /**
     * Same flow as the name-only createHandle, but uses openSessionWithKey and passes the key
     * buffer with its length.
     */
    public static CodeSource createHandle(String name, byte[] key) throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException {
        PointerByReference reference = new PointerByReference();
        int length;
        if (key != null) {
            length = key.length;
            counterB = (counterA + 109) % 128;
        } else {
            counterB = (counterA + 35) % 128;
            counterA = (counterB + 73) % 128;
            length = 0;
        }
        ErrorCodeMapper.check(NativeAuthBinding.INSTANCE.openSessionWithKey(reference, name, key, length));

        NativeHandle handle = new NativeHandle(reference.getValue());
        counterA = (counterB + 83) % 128;
        return handle;
    }

    /**
     * Uses openDefaultSession and wraps the resulting pointer as a BaseContext.
     */
    public static Authenticator createContext(String name) throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException {
        PointerByReference reference = new PointerByReference();
        ErrorCodeMapper.check(NativeAuthBinding.INSTANCE.openDefaultSession(reference, name));

        BaseContext context = new BaseContext(reference.getValue());
        int step = counterA + 23;
        counterB = step % 128;
        if (step % 2 == 0) {
            int trap = 56 / 0;
        }
        return context;
    }

    /**
     * Uses openSessionCode. The three other checked failures are rewrapped so callers handle a
     * single exception type.
     */
    public static CodeSource createHandleByName(String name) throws IdpStorageException {
        PointerByReference reference = new PointerByReference();
        try {
            ErrorCodeMapper.check(NativeAuthBinding.INSTANCE.openSessionCode(reference, name));
            counterB = (counterA + 21) % 128;
        } catch (PasswordManagerException | DeviceFingerprintException | AuthException error) {
            // The original exception is kept as the cause, and its message is copied into the new
            // exception.
            throw new IdpStorageException(error, error.getMessage());
        }

        NativeHandle handle = new NativeHandle(reference.getValue());
        int step = counterB + 35;
        counterA = step % 128;
        if (step % 2 != 0) {
            int trap = 97 / 0;
        }
        return handle;
    }

    /**
     * Mirrors createHandleByName but uses openSessionMode and returns a BaseContext.
     */
    public static Authenticator createContextByName(String name) throws IdpStorageException {
        PointerByReference reference = new PointerByReference();
        try {
            ErrorCodeMapper.check(NativeAuthBinding.INSTANCE.openSessionMode(reference, name));
            counterA = (counterB + 53) % 128;
        } catch (PasswordManagerException | DeviceFingerprintException | AuthException error) {
            throw new IdpStorageException(error, error.getMessage());
        }

        BaseContext context = new BaseContext(reference.getValue());
        int step = counterA + 47;
        counterB = step % 128;
        if (step % 2 == 0) {
            int trap = 9 / 0;
        }
        return context;
    }
}
