/*
 * Defines where raw key material is written under a KeyHandle; implementations may fail with
 * storage, password-manager, device-fingerprint or key-access exceptions.
 */
package util.security.idp.keys;

import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;

import util.security.idp.error.KeyAccessException;

public interface BaseStore {

    void store(KeyHandle kh, byte[] binaryKeyMaterial) throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, KeyAccessException;

}
