/*
 * Builds a BaseContext around a native pointer and adds no behaviour of its own. Its constructor
 * passes on the storage, password-manager and device-fingerprint exceptions that the BaseContext
 * constructor declares.
 */
package util.auth.bridge;

import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.sun.jna.Pointer;

import util.security.cipher.BaseContext;

public class NativeAuthContext extends BaseContext {
    public NativeAuthContext(Pointer pointer) throws IdpStorageException, PasswordManagerException, DeviceFingerprintException {
        super(pointer);
    }
}
