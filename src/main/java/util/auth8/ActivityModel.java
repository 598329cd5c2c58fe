/*
 * Contract for the registration data layer: reading the locale, requesting and confirming SMS
 * one-time codes, registering a user, removing a device, and writing secrets and a client ID into
 * the stored default account. Network steps come back as Single streams for the caller to
 * subscribe to.
 */
package util.auth8;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

import io.reactivex.Single;

import prinera.hiq.ru.app.entities.AuthenticationSecretsEntity;
import prinera.hiq.ru.app.entities.GenerateOtpEntity;
import prinera.hiq.ru.app.entities.UserEntity;

public interface ActivityModel {

    boolean isSwedishLocale();

    Single<GenerateOtpEntity> requestOtp();

    void removeDevice(String smsCode);

    Single<UserEntity> registerUser(String deviceId, String email, String fullcode, String phone);

    Single<AuthenticationSecretsEntity> confirmSmsOtp(String fullcode);

    /**
     * Declares the account store's checked exceptions, so every caller must catch or rethrow them.
     */
    void saveAuthenticationSecrets(AuthenticationSecretsEntity authenticationSecrets) throws PasswordManagerException, DeviceFingerprintException, IdpSecureStorageException;

    /**
     * Keeps the client ID on the account being registered.
     */
    void setClientId(String clientId);
}
