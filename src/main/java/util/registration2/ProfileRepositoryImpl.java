/*
 * Implements ProfileRepository over a PreferenceStore and an AccountStoreApi: the locale check
 * reads a stored preference, while clearing and saving both act on the store's default account,
 * which saveAccount fills in, passes on as a clone and resets only after a successful add.
 */
package util.registration2;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

import javax.inject.Inject;

import util.auth7.AccountStoreApi;
import util.errors.PreferenceStore;
import util.oob.IdpClient;

public class ProfileRepositoryImpl implements ProfileRepository {

    public AccountStoreApi profileStore;
    public PreferenceStore preferences;

    @Inject
    public ProfileRepositoryImpl(final IdpClient idpClient,
                                 final PreferenceStore preferences,
                                 final AccountStoreApi profileStore) {
        this.profileStore = profileStore;
        this.preferences = preferences;
    }


    @Override
    public boolean isSwedishLocale() {
        // A missing value gives false; the match ignores case, so both "sv" and "SV" count as
        // Swedish.
        final String localeLang = preferences.getString("key_locale");
        if (localeLang != null) {
            return localeLang.equalsIgnoreCase("sv");
        }
        return false;
    }


    @Override
    public void clearProfile(final String uuid)
            throws PasswordManagerException, DeviceFingerprintException,
            IdpSecureStorageException {
        // The message is built but not used.
        new StringBuilder().append("clear() called with: uuid = [").append(uuid).append("]");
        // Only the current-profile flag of the default account is changed here.
        profileStore.getDefaultAccount().setCurrentProfile(false);
    }

    @Override
    public boolean saveAccount(String accountName, String userId, String pinKey, String clientId)
            throws PasswordManagerException, DeviceFingerprintException,
            IdpSecureStorageException {
        profileStore.getDefaultAccount().setAccountName(accountName);
        // The argument mapping is not by name: pinKey is written as the client ID and clientId as
        // the provider ID.
        profileStore.getDefaultAccount().setClientID(pinKey);
        profileStore.getDefaultAccount().setProviderID(clientId);
        final boolean saved =
                profileStore.addAccount2(profileStore.getDefaultAccount().clone());
        // On a false result the default account is not reset, so the name and IDs just written
        // stay on it.
        if (saved) {
            profileStore.resetDefaultAccount();
        }
        return saved;
    }
}
