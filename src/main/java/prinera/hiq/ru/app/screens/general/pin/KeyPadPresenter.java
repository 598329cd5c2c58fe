/*
 * Moxy presenter that produces an OTP from a PIN-based auth holder, wraps it with device and user
 * identifiers into a JSON string, sends that string for validation, and maps the returned
 * MessageSource onto PinChangeView calls. The flow starts at validateOtpAction, or at
 * validateWithPin, which first hands the key to fingerprintAuth. Identifiers are read
 * synchronously, and an OTP Single is built, optionally after an app-settings fetch that updates
 * the time step. The chain then subscribes on the io scheduler and is observed on the main thread.
 * OtpSource generates and sends OTPs, while VerificationInteractorContract supplies settings,
 * identifiers and the out-of-band check.
 */
package prinera.hiq.ru.app.screens.general.pin;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.entities.AppSettingsEntity;
import prinera.hiq.ru.app.entities.AuthMethodEntity;
import prinera.hiq.ru.app.entities.OtpActionEntity;

import util.oobresult.MessageSource;
import util.auth7.FingerprintAuth;
import util.auth7.OtpSource;
import util.device2.PinChangeView;
import util.device2.VerificationInteractorContract;
import util.secure.AuthMethodHolder;
import util.model.CopyableKey;
import util.crash.CrashReporter;
import util.io2.SecureString;
import util.io2.StringDecoder;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import util.mainthread.RxSchedulers;

@InjectViewState
public class KeyPadPresenter extends MvpPresenter<PinChangeView> {

    @Inject
    public OtpSource pinService;
    @Inject
    public VerificationInteractorContract otpService;
    @Inject
    public FingerprintAuth fingerprintAuth;

    public KeyPadPresenter() {
        App.getDiComponent().injectKeyPad(this);
    }

    public void checkOtpState() {
        if (pinService.isSwedishLocale()) {
            getViewState().changeTitle();
        }
    }

    public void checkAndShowSuccess() {
        // The dialog opens only when fingerprint is enabled and biometrics are required; if either
        // is false the view is untouched.
        if (fingerprintAuth.isFingerprintEnabled() && otpService.isBiometricRequired()) {
            getViewState().showFingerprintVerificationDialog();
        }
    }

    public final Single<SecureString> buildOtpSingle(AuthMethodHolder pinCodeAuth) {
        // A failed settings fetch becomes an AppSettingsEntity(null) via handleTimeStepError, so
        // OTP generation still runs instead of the Single failing.
        return otpService.getAppSettings()
                .onErrorReturn(throwable -> handleTimeStepError(throwable))
                .flatMap(appSettingsEntity -> fetchSettings(pinCodeAuth, appSettingsEntity));
    }

    public static AppSettingsEntity handleTimeStepError(Throwable throwable) throws Exception {
        // Records the failure with the crash reporter and returns an entity built from null, whose
        // time step fetchSettings then checks.
        CrashReporter.getInstance().recordException(throwable);
        return new AppSettingsEntity(null);
    }

    private SingleSource<SecureString> fetchSettings(AuthMethodHolder pinCodeAuth, AppSettingsEntity appSettingsEntity) throws Exception {
        // The time step is applied to otpService only when present; a missing one is recorded as
        // an exception, and OTP generation follows in every case.
        if (appSettingsEntity != null) {
            Integer timeStep = appSettingsEntity.getTimeStep();
            if (timeStep != null) {
                otpService.setTimeStep(timeStep);
            } else {
                Exception exception = new Exception("timeStep value null in AppSettings");
                CrashReporter.getInstance().recordException(exception);
            }
        }

        return pinService.generateOtp(pinCodeAuth);
    }

    public void validateOtpAction(AuthMethodHolder pinCodeAuth, OtpActionEntity action, AuthMethodEntity authMethods) {
        new StringBuilder().append("validationOtp() called with: pinCodeAuth = [").append(pinCodeAuth).append("], action = [").append(action).append("]");
        getViewState().showWaitIndicator();

        // Identifiers default to empty strings; lookups run in the order domain, device id, user
        // id, so if one throws a listed exception, that value and the ones after it are sent
        // empty.
        String deviceId = "";
        String domain = "";
        String userId = "";

        try {
            domain = otpService.getDomain2();
            deviceId = otpService.getDeviceId();
            userId = otpService.getUserId();
        } catch (PasswordManagerException | DeviceFingerprintException | IdpSecureStorageException ex) {
            ex.printStackTrace();
        }

        Single<SecureString> getOTP;

        // withTimestepUpdate decides whether app settings are fetched first to refresh the time
        // step; otherwise the OTP is generated directly.
        if (OtpActionEntity.withTimestepUpdate(action)) {
            getOTP = buildOtpSingle(pinCodeAuth);
        } else {
            getOTP = pinService.generateOtp(pinCodeAuth);
        }

        // The lambdas below need effectively final values, and the locals above can be reassigned
        // inside the try block.
        final String finalDeviceId = deviceId;
        final String finalDomain = domain;
        final String finalUserId = userId;

        // subscribeOn(io) runs OTP generation, JSON building, validation and logging off the main
        // thread; only the observer is moved to the main thread.
        getOTP.subscribeOn(Schedulers.io())
                .map(otp -> buildOtpJson(action, finalDeviceId, authMethods, finalDomain, finalUserId, otp))
                .flatMap(otp -> validateOtp(action, pinCodeAuth, otp))
                .doOnSuccess(response -> logResponse(response))
                .observeOn(RxSchedulers.getMainThread())
                .subscribe(new DisposableSingleObserver<MessageSource>() {
                    @Override
                    public void onSuccess(MessageSource response) {
                        // Success only calls successfulOtp; each failure branch also hides the
                        // wait indicator, with codes 5008 and 5016 mapped to their own views and
                        // any other code treated as a wrong OTP.
                        if (response.isSucceeded()) {
                            getViewState().successfulOtp();
                        } else if (response.getCode() == 5008) {
                            getViewState().onErrorDeactivated();
                            getViewState().hideWaitIndicator();
                        } else if (response.getCode() == 5016) {
                            getViewState().expiredTransaction();
                            getViewState().hideWaitIndicator();
                        } else {
                            getViewState().wrongOtp();
                            getViewState().hideWaitIndicator();
                            new StringBuilder().append("onSuccess() BUT server won't get answer and called with: ").append("domaint not equals 2000 = [").append(response.getDomain()).append("]");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        getViewState().wrongOtp();
                        getViewState().hideWaitIndicator();
                    }
                });
    }

    private SingleSource<MessageSource> validateOtp(OtpActionEntity action, AuthMethodHolder pinCodeAuth, String otp) throws Exception {
        new StringBuilder().append("validationOtp: ").append(otp).append(" ").append(StringDecoder.currentCalendarMillis()).append(" ").append(System.currentTimeMillis());
        // For justSendOtp actions the JSON goes to pinService.sendOtp together with the auth
        // holder; all other actions send only the JSON to otpService.getOobResponse.
        if (OtpActionEntity.justSendOtp(action)) {
            return pinService.sendOtp(otp, pinCodeAuth);
        } else {
            return otpService.getOobResponse(otp);
        }
    }

    public static String buildOtpJson(OtpActionEntity action, String deviceId, AuthMethodEntity authMethods, String domain, String userId, SecureString otp)
            throws Exception {
        // The authMethod field appears only for OTP_CHECK; for example, OTP_CHECK with AUTH_PIN
        // adds an authMethod entry after deviceID, while other actions go straight from deviceID
        // to domainName. deviceTime comes from StringDecoder.currentCalendarMillis(), and
        // appVersion is a fixed literal.
        return " {\"OTP\": \"" + otp.toString() + "\", \"Action\": \"" + action + "\", \"deviceID\": \"" + deviceId + (action == OtpActionEntity.OTP_CHECK ? "\", \"authMethod\": \"" + authMethods : "") +
                "\" , \"domainName\": \"" + domain + "\", \"userId\": \"" + userId + "\", \"deviceTime\": \"" + StringDecoder.currentCalendarMillis() + "\", " +
                "\"appVersion\": \"" + "2.2.2-H" + "\"} ";
    }

    public static void logResponse(MessageSource messageSource) throws Exception {
        new StringBuilder().append("accept: ").append(messageSource.getMessage()).append(" ")
                .append(messageSource.getCode()).append(" ").append(messageSource.isSucceeded()).append(" ").append(messageSource.getDomain());

        for (String key : messageSource.getUserInfoKeys()) {
            new StringBuilder().append("accept2: ").append(messageSource.getUserInfo(key));
        }

        if (messageSource.getException() != null) {
            messageSource.getException();
        }
    }

    public void validateWithPin(CopyableKey pinCodeAuth, OtpActionEntity action) {
        // The key is handed to fingerprintAuth before validation starts, and this path always
        // reports AuthMethodEntity.AUTH_PIN as the auth method.
        fingerprintAuth.setPinCode(pinCodeAuth);
        validateOtpAction(pinCodeAuth, action, AuthMethodEntity.AUTH_PIN);
    }

}
