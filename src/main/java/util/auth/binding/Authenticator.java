/*
 * Declares thirteen calls that a session context answers, returning ints, bytes, byte arrays or an
 * int array, with no parameters on any of them. All but getService and getConfiguration declare
 * the same four checked exceptions. SessionFactory hands out BaseContext objects through this
 * type, so callers reach the native context only through these methods.
 */
package util.auth.binding;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;

import util.auth4.AuthException;

public interface Authenticator {
    int getCode() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException;

    byte getId() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException;

    int getMode() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException;

    byte[] getDomain() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException;

    int getSlot() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException;

    int[] getSupported() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException;

    /**
     * Declares the broader IdpException in place of the four specific types, so a single catch
     * clause covers it.
     */
    byte[] getService() throws IdpException;

    byte isLocked() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException;

    /**
     * This is the only member with no checked exception, so callers need no handler around it.
     */
    byte[] getConfiguration();

    /**
     * Returns an int, while deactivateAuthMode returns a boolean, so callers must read the two
     * results differently.
     */
    int activateAuthMode() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException;

    boolean deactivateAuthMode() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException;

    int getAuthMode() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException;

    int isMultiAuthModeEnabled() throws IdpStorageException, PasswordManagerException, DeviceFingerprintException, AuthException;
}
