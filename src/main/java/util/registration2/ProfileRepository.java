/*
 * Declares local profile storage: a locale check plus clearing and saving an account, where the
 * storage calls may throw the imported password manager, device fingerprint or secure storage
 * exceptions.
 */
package util.registration2;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

public interface ProfileRepository {


    boolean isSwedishLocale();

    void clearProfile(String uuid)
            throws PasswordManagerException, DeviceFingerprintException, IdpSecureStorageException;

    /**
     * The boolean result tells the caller whether the account was stored.
     */
    boolean saveAccount(final String accountName,
                        final String userId,
                        final String pinKey,
                        final String clientId)
            throws PasswordManagerException, DeviceFingerprintException,
            IdpSecureStorageException;
}
