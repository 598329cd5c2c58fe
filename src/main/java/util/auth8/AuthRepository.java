/*
 * Serves the registration flow by combining injected collaborators: a preference store for the
 * locale, an auth API for OTP generation and for OTP and security-key checks, a device service for
 * device removal, and an account store whose default account receives ids and bank details. The
 * check calls return RxJava Singles subscribed on the io scheduler, and confirmSmsOtp writes the
 * returned secrets into the default account before its caller receives them. removeDevice
 * subscribes by itself and discards the response. The account store is the state shared across
 * calls, so registerUser and confirmSmsOtp change it as they run.
 */
package util.auth8;

import android.net.Uri;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import prinera.hiq.ru.app.entities.AuthenticationEntity;
import prinera.hiq.ru.app.entities.AuthenticationSecretsEntity;
import prinera.hiq.ru.app.entities.GenerateOtpEntity;
import prinera.hiq.ru.app.entities.VerifyOtpRequestEntity;
import prinera.hiq.ru.app.entities.UserEntity;
import prinera.hiq.ru.app.screens.registration.ftn.enter.sms.FTNEnterSMSActivity;
import prinera.hiq.ru.app.screens.registration.ftn.username.EnterNetbankIdActivity;

import util.auth7.AccountStoreApi;
import util.auth7.DeviceService;
import util.errors.PreferenceStore;
import util.mvp.LinkStore;

public final class AuthRepository implements ActivityModel {
    public PreferenceStore preferences;
    public DeviceService httpClient;
    public LinkStore urlProvider;
    public AccountStoreApi deviceFingerprint;
    public util.auth7.AuthRepository authApi;

    @Override
    public boolean isSwedishLocale() {
        // A null locale counts as not Swedish, and the match ignores case, so "SV" and "sv" both
        // give true.
        String locale = this.preferences.getString("key_locale");
        return locale != null ? locale.equalsIgnoreCase("sv") : false;
    }

    @Override
    public Single<GenerateOtpEntity> requestOtp() {
        return this.authApi.generateOtp();
    }


    @Override
    public void removeDevice(String smsCode) {
        // If reading the account throws below, no removal request is sent.
        String userId = "";
        String deviceId = "";

        try {
            if (this.deviceFingerprint.getSelectedAccount() == null) {
                // No selected account yet: use the ids entered during registration
                deviceId = FTNEnterSMSActivity.deviceId;
                userId = EnterNetbankIdActivity.userId;
            } else {
                deviceId = this.deviceFingerprint.getSelectedAccount().getDeviceID();
                userId = this.deviceFingerprint.getSelectedAccount().getUserID();
            }

        } catch (PasswordManagerException | DeviceFingerprintException | IdpSecureStorageException e) {
            e.printStackTrace();
            return;
        }

        // The removeDevice link is split into request parts. For a link such as
        // /dev/remove?h=ab12&s=cd34, method is /dev/remove, hmac is ab12 and path is cd34; a
        // missing query parameter gives null.
        Uri uri = Uri.parse(this.urlProvider.getItem().getValue("removeDevice"));
        String method = uri.getPath();
        String hmac = uri.getQueryParameter("h");
        String path = uri.getQueryParameter("s");

        // Subscribing here sends the request at once, and the caller gets nothing back: success is
        // ignored and failures are only printed.
        this.httpClient.removeDevice(method, userId, deviceId, smsCode, hmac, path).subscribe(new DisposableSingleObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody t) {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        });
    }



    @Override
    public Single<UserEntity> registerUser(String deviceId, String email, String fullcode, String phone) {
        // The phone number is stored as the default account's user id at call time, before the
        // returned Single is subscribed, so it stays set even if the check later fails.
        this.deviceFingerprint.getDefaultAccount().setUserID(phone);
        // The request carries only the device id; errors are printed and still passed on to the
        // subscriber.
        return this.authApi.verifySecurityKey(new AuthenticationEntity(deviceId)).subscribeOn(Schedulers.io()).doOnError(Throwable::printStackTrace);
    }


    @Override
    public Single<AuthenticationSecretsEntity> confirmSmsOtp(String fullcode) {
        // storeAuthenticationSecrets is passed to doOnSuccess and copies device id, domain, branch and bank
        // numbers into the default account. Its checked exceptions can surface in the stream.
        return this.authApi.verifyOtp(new VerifyOtpRequestEntity(fullcode)).subscribeOn(Schedulers.io()).timeout(21L, TimeUnit.SECONDS)
                .doOnSuccess((authenticationSecrets -> this.storeAuthenticationSecrets(authenticationSecrets)))
                .doOnError(Throwable::printStackTrace);
    }

    @Override
    public void saveAuthenticationSecrets(AuthenticationSecretsEntity authenticationSecrets) throws PasswordManagerException, DeviceFingerprintException, IdpSecureStorageException {
        // Each setter fetches the default account again; if one throws, the fields set before it
        // stay changed.
        this.deviceFingerprint.getDefaultAccount().setDeviceID(authenticationSecrets.getDeviceId());
        this.deviceFingerprint.getDefaultAccount().setDomain(authenticationSecrets.getDomain());
        this.deviceFingerprint.getDefaultAccount().setBranchNumber(authenticationSecrets.getBranchNumber());
        this.deviceFingerprint.getDefaultAccount().setBankNumber(authenticationSecrets.getBankNumber());
    }

    @Override
    public void setClientId(String clientId) {
        this.deviceFingerprint.getDefaultAccount().setClientID(clientId);
    }

    /**
     * As the doOnSuccess step of confirmSmsOtp, any exception thrown here turns that Single into
     * an error even though the server call succeeded.
     */
    public final void storeAuthenticationSecrets(AuthenticationSecretsEntity authenticationSecrets) throws PasswordManagerException, DeviceFingerprintException, IdpSecureStorageException {
        this.deviceFingerprint.getDefaultAccount().setDeviceID(authenticationSecrets.getDeviceId());
        this.deviceFingerprint.getDefaultAccount().setDomain(authenticationSecrets.getDomain());
        this.deviceFingerprint.getDefaultAccount().setBranchNumber(authenticationSecrets.getBranchNumber());
        this.deviceFingerprint.getDefaultAccount().setBankNumber(authenticationSecrets.getBankNumber());

    }

    @Inject
    public AuthRepository(util.auth7.AuthRepository authApi, DeviceService httpClient,
                          LinkStore urlProvider,
                          AccountStoreApi deviceFingerprint,
                          PreferenceStore preferences
    ) {
        this.authApi = authApi;
        this.httpClient = httpClient;
        this.urlProvider = urlProvider;
        this.deviceFingerprint = deviceFingerprint;
        this.preferences = preferences;
    }
}
