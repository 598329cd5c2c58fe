/*
 * Drives the account-naming step of registration: it checks the entered name, registers the
 * account, saves the new profile and then loads device info to pick the next screen.
 * `onNameEntered` starts the flow and calls `registerAccount`, whose request runs on an I/O thread
 * with a per-attempt timeout and retries, and whose results come back on the main thread. Storage
 * failures, unsuccessful results and request errors all report `errorSaveData` to the view, and
 * most of them also go through `handleError`. `loadDeviceInfo` is a separate entry point whose
 * outcome, including its errors, always ends in a navigation. The device-info and registration
 * subscriptions are kept in fields so that `onDestroy` can dispose them.
 */
package prinera.hiq.ru.app.screens.registration.profile.naming;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import retrofit2.HttpException;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.entities.DeviceInfoEntity;
import prinera.hiq.ru.app.screens.general.unlock.UnlockDevicePageFragment;
import prinera.hiq.ru.app.screens.registration.done.DonePageFragment;

import util.device2.VerificationInteractorContract;
import util.auth7.AccountStoreApi;
import util.auth7.OtpSource;
import util.errors.ErrorHandler;
import util.errors.TextValidator;
import io.reactivex.observers.DisposableSingleObserver;
import util.registration.RegistrationResult;
import util.registration2.ProfileRepository;
import util.registration2.RegistrationView;
import util.mainthread.RxSchedulers;

@InjectViewState
public class NamingAccountPresenter extends MvpPresenter<RegistrationView> {

    @Inject
    public ProfileRepository accountStore;

    @Inject
    public OtpSource registrationApi;

    @Inject
    public VerificationInteractorContract deviceInfoRepo;

    @Inject
    public AccountStoreApi profileStore;

    /**
     * Holds the device-info request so `onDestroy` can dispose it; each call to `loadDeviceInfo`
     * replaces it.
     */
    public DisposableSingleObserver deviceInfoSubscription;

    /**
     * Set in `onSubscribe` of the registration request, so it is non-null once a registration has
     * started.
     */
    private Disposable registrationSubscription;

    public NamingAccountPresenter() {
        App.getDiComponent().injectNamingAccount(this);
    }

    /**
     * `HttpException` goes to the HTTP-specific handler and any other throwable is cast to
     * `Exception`. A non-`Exception` throwable would fail that cast, and this fallback catches it,
     * as it does any exception thrown by `ErrorHandler`, and shows `onErrorServer` instead.
     */
    public final void handleError(Throwable throwable) {
        try {
            if (throwable instanceof HttpException) {
                HttpException exception = ((HttpException) throwable);
                ErrorHandler.handleHttpError(exception, getViewState());
            } else {
                ErrorHandler.handleError(((Exception) throwable), getViewState());
            }
        } catch (Exception e) {
            getViewState().onErrorServer();
            return;
        }
    }

    public void showStartScreen() {
        // The title changes only under the Swedish locale; any other locale leaves the view
        // untouched.
        boolean swedishLocale = accountStore.isSwedishLocale();
        if (swedishLocale) {
            getViewState().changeTitle();
        }
    }

    public void handleVerification(boolean isPinVerified) {
        // Only a failed check reaches the view; a `true` result does nothing here.
        if (!isPinVerified) {
            getViewState().noConnectionError();
        }
    }

    public void loadDeviceInfo() {
        deviceInfoSubscription = deviceInfoRepo.getDeviceInfo()
                .observeOn(RxSchedulers.getMainThread())
                .subscribeWith(new DisposableSingleObserver<DeviceInfoEntity>() {
                    @Override
                    public void onSuccess(DeviceInfoEntity deviceInfo) {
                        boolean isBlocked = isDeviceBlocked(deviceInfo);
                        // 1 when the device is blocked and 0 otherwise; the same value goes to
                        // whichever screen is opened next.
                        int lockState = isBlocked ? 1 : 0;

                        // The stored user id is cleared before any navigation on success, whether
                        // or not the device is blocked.
                        getViewState().clearUserId();

                        if (isDeviceBlocked(deviceInfo)) {
                            getViewState().nextFragmentWithAnimation(UnlockDevicePageFragment.newInstance(resolveUnlockMethod(deviceInfo), lockState));
                        } else {
                            getViewState().nextFragmentWithAnimation(DonePageFragment.newInstance(lockState));
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A 404 response maps to 1, and any other error maps to 2, including
                        // timeouts and non-HTTP failures. For example, a 500 gives 2 and a 404
                        // gives 1, and either way the Done screen is opened.
                        int registrationState = throwable instanceof HttpException && ((HttpException) throwable).code() == 404 ? 1 : 2;

                        getViewState().nextFragmentWithAnimation(DonePageFragment.newInstance(registrationState));
                        throwable.printStackTrace();
                    }
                });
    }

    public final boolean isDeviceBlocked(DeviceInfoEntity deviceInfo) {
        return deviceInfo.isBlocked();
    }

    /**
     * Only `SELF_SERVICE` selects the netbank unlock screen; any other value, including null,
     * selects customer service.
     */
    public final UnlockDevicePageFragment.ContentType resolveUnlockMethod(DeviceInfoEntity deviceInfo) {
        if (deviceInfo.getUnlockMethod() == DeviceInfoEntity.UnlockMethod.SELF_SERVICE) {
            return UnlockDevicePageFragment.ContentType.UNLOCK_VIA_NETBANK;
        } else {
            return UnlockDevicePageFragment.ContentType.UNLOCK_VIA_CUSTOMER_SERVICE;
        }
    }

    public final void registerAccount(String code, String userId, String accountName, String provider) {
        // Fingerprint login is switched off before the request is made, whatever the outcome.
        profileStore.setFingerprintEnabled(false);

        // Each attempt times out after 21 seconds. `retry(3)` resubscribes the whole upstream, so
        // `registerUser` can run up to four times before `onError` is reached. `subscribeOn` puts
        // those calls on the I/O scheduler, and results are delivered on the main thread.
        registrationApi.registerUser(code, userId, accountName)
                .subscribeOn(Schedulers.io())
                .doOnError(throwable -> {
                    new StringBuilder().append("accept() called with: throwable = [").append(throwable).append("]");
                    throwable.printStackTrace();
                })
                .timeout(21L, TimeUnit.SECONDS)
                .map(registrationResult -> {
                    new StringBuilder().append("registrationOobs() called with: activationCode = [").append(code)
                            .append("], userId = [").append(userId).append("], nameAccount = [").append(accountName)
                            .append("], providerId = [").append(provider).append("]");
                    // Throwing the stored exception turns a result that reports failure into a
                    // stream error, so it is retried and reaches `onError` like a network failure.
                    if (registrationResult.getException() != null)
                        throw registrationResult.getException();
                    return registrationResult;
                })
                .doOnError(throwable -> {
                    new StringBuilder().append("accept() called with: AFTER MAP function; throwable = [").append(throwable).append("]");
                    throwable.printStackTrace();
                })
                .retry(3)
                .observeOn(RxSchedulers.getMainThread())
                .subscribe(new SingleObserver<RegistrationResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        registrationSubscription = d;
                    }

                    @Override
                    public void onSuccess(RegistrationResult oobs) {
                        // Stays empty when the result carries an exception; in that case it is
                        // still passed to `registrationReady` if `isSucceeded` is true.
                        String clientId = "";
                        if (oobs.getException() != null) {
                            oobs.getException().printStackTrace();
                            String message = oobs.getMessage();
                            Throwable throwable = oobs.getException();

                            new StringBuilder().append("on fail response oob messsage:").append(message)
                                    .append("  getException:").append(throwable);

                        } else {

                            new StringBuilder().append("Message:").append(System.currentTimeMillis()).append(" ")
                                    .append(oobs.getClientId()).append(" ").append(oobs.getDomain()).append(" ")
                                    .append(oobs.getMessage());

                            clientId = oobs.getClientId();
                            Set<String> keys = oobs.getUserInfoKeys();
                            if (keys != null) {
                                for (String key : keys) {
                                    oobs.getUserInfo(key).toString();
                                }
                            }
                        }

                        if (oobs.isSucceeded()) {
                            // A fresh random id is made for each successful registration and names
                            // the profile to remove if saving fails.
                            String newProfileId = UUID.randomUUID().toString();

                            try {
                                // The view is told registration is ready only after `saveAccount`
                                // returns. On any of the three storage exceptions, the profile
                                // under `newProfileId` is cleared, and `finally` still shows
                                // `errorSaveData` even if clearing throws.
                                accountStore.saveAccount(accountName, newProfileId, oobs.getClientId(), provider);
                                getViewState().registrationReady(clientId, userId);
                            } catch (PasswordManagerException | DeviceFingerprintException | IdpSecureStorageException e) {
                                e.printStackTrace();
                                try {
                                    accountStore.clearProfile(newProfileId);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                } finally {
                                    getViewState().errorSaveData();
                                }
                            }
                        } else {
                            // An unsuccessful result shows `errorSaveData` and then passes a plain
                            // `Exception` built from the result code, such as "Error code 5", to
                            // `handleError`, so it takes the non-HTTP path.
                            new StringBuilder().append("onError isSucceeded = false. code = ").append(oobs.getCode());
                            getViewState().errorSaveData();
                            handleError(new Exception("Error code " + oobs.getCode()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached only after all retries are used up, for example after repeated
                        // timeouts or repeated failed results.
                        getViewState().errorSaveData();
                        handleError(e);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Both the device info request and the registration subscription are disposed.
        DisposableSingleObserver s = deviceInfoSubscription;
        if (s != null)
            s.dispose();
        Disposable r = registrationSubscription;
        if (r != null)
            r.dispose();
    }

    public void onNameEntered(String accountName, String userId, String code, String provider) {
        // A name is accepted only if `TextValidator` passes, it is non-empty and it is not exactly
        // one space. For example, " " is rejected with `onNameError`, while an empty string shows
        // nothing at all.
        if (TextValidator.isValidText(accountName) && accountName.length() > 0 && accountName.compareTo(" ") != 0) {
            getViewState().showLoading(true);

            registerAccount(code, userId, accountName, provider);
        } else if (accountName.length() != 0) {
            getViewState().onNameError();
        }
    }
}
