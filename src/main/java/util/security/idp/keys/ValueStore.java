/*
 * Defines how key material is read back for a KeyHandle; loading may fail with storage,
 * password-manager, device-fingerprint or key-access exceptions.
 */
package util.security.idp.keys;

import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;

import util.security.idp.error.KeyAccessException;

public interface ValueStore {

    byte[] load(KeyHandle kh) throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, KeyAccessException;

}
