/*
 * Operations a verification presenter calls: device details, limit status and removal,
 * activation-lock configuration, service-link loading, locale and biometric checks, out-of-band
 * message polling with replies and cancels, app settings, and selected-account identifiers.
 */
package util.device2;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import prinera.hiq.ru.app.entities.ActivationLockConfigEntity;
import prinera.hiq.ru.app.entities.AppSettingsEntity;
import prinera.hiq.ru.app.entities.DeviceInfoEntity;
import prinera.hiq.ru.app.entities.DeviceLimitStatusEntity;
import prinera.hiq.ru.app.entities.GetRootApisEntity;
import prinera.hiq.ru.app.entities.ThalesDataInterface;

import util.oobresult.MessageSource;

public interface VerificationInteractorContract {

    Single<DeviceInfoEntity> getDeviceInfo();

    Single<DeviceLimitStatusEntity> getDeviceLimitStatus();

    /**
     * Returns nothing, so a caller cannot observe whether removal succeeded.
     */
    void removeDevice();

    Single<GetRootApisEntity> getActivationLockConfigLink();

    Single<ActivationLockConfigEntity> getActivationLockConfig(String url, String deviceId, String userId);

    void loadLinks();

    boolean isSwedishLocale();

    boolean isBiometricRequired();

    void setTimeStep(Integer timeStep);

    /**
     * Replies to the most recently polled out-of-band message, using the argument as reply
     * content.
     */
    Single<MessageSource> getOobResponse(String response);

    Completable sendCancel2(String response);

    /**
     * The account getters declare secure-storage, fingerprint and password-manager exceptions, so
     * callers must handle them.
     */
    String getDeviceId() throws PasswordManagerException, DeviceFingerprintException, IdpSecureStorageException;

    String getUserId() throws PasswordManagerException, DeviceFingerprintException, IdpSecureStorageException;

    Observable<ThalesDataInterface> observeThalesMessages();

    Single<AppSettingsEntity> getAppSettings();

    String getDomain2() throws PasswordManagerException, DeviceFingerprintException, IdpSecureStorageException;
}
