/*
 * Declares the account store used by the fingerprint and OTP code: a persisted account list,
 * selection by name, a blank default account for registration, and the fingerprint switch and
 * device checks.
 */
package util.auth7;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

import java.util.List;

import prinera.hiq.ru.app.entities.UserAccountEntity;

public interface AccountStoreApi {

    boolean hasFingerprintSupport();

    boolean hasFingerprintEnrolled();

    UserAccountEntity getDefaultAccount();

    void setFingerprintEnabled(boolean isEnabled);

    List<UserAccountEntity> getAccounts() throws PasswordManagerException, DeviceFingerprintException, IdpSecureStorageException;

    void removeSelectedAccount() throws DeviceFingerprintException, IdpSecureStorageException, PasswordManagerException;

    /**
     * Marks the named account as current, saves the list and returns the selected account.
     */
    UserAccountEntity selectAccount(String accountName) throws DeviceFingerprintException, IdpSecureStorageException, PasswordManagerException;

    void resetDefaultAccount();

    boolean isFingerprintEnabled();

    /**
     * Returns true when the account was added, selected and saved, and false otherwise.
     */
    boolean addAccount2(UserAccountEntity account) throws DeviceFingerprintException, IdpSecureStorageException, PasswordManagerException;

    void clearAccounts() throws PasswordManagerException, DeviceFingerprintException, IdpSecureStorageException;

    UserAccountEntity getSelectedAccount() throws PasswordManagerException, DeviceFingerprintException, IdpSecureStorageException;

}
