/*
 * A Moxy presenter that drives the device verification screen. It asks the interactor whether the
 * device is blocked, listens to a stream of Thales SDK messages, and sends a user-cancel action
 * back. Each message is routed to a login, payment, info, cancel or error view, and error codes
 * are mapped to dialogs and screen closes in handleError. Running calls are held in observer
 * fields so that disposeSubscriptions can stop them, and both onDestroy and cancelVerification
 * call it. The view is reached only through getViewState, so every view command goes through
 * Moxy's view state.
 */
package prinera.hiq.ru.app.screens.verification.activity;

import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import retrofit2.HttpException;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.entities.DeviceInfoEntity;
import prinera.hiq.ru.app.entities.OtpActionEntity;
import prinera.hiq.ru.app.entities.ThalesDataInterface;
import prinera.hiq.ru.app.entities.ThalesSdkMessageType;
import prinera.hiq.ru.app.screens.general.errors.ErrorScreenFragment;
import prinera.hiq.ru.app.screens.general.unlock.UnlockDevicePageFragment;
import prinera.hiq.ru.app.screens.verification.login.LoginVerificationFragment;
import prinera.hiq.ru.app.screens.verification.payments.PaymentsVerificationFragment;

import util.device2.VerificationView;
import util.device2.VerificationInteractorContract;
import util.mainthread.RxSchedulers;
import util.time.NtpClient;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.observers.DisposableObserver;

@InjectViewState
public class VerificationPresenter extends MvpPresenter<VerificationView> {

    /**
     * Filled by the DI component in the constructor; every other method dereferences it, so the
     * presenter has to be built through that constructor before any call.
     */
    @Inject
    public VerificationInteractorContract verificationRepository;
    public DisposableSingleObserver pendingSubscription;
    /**
     * Holds the blocked-device check so that disposeSubscriptions can stop its result from
     * reaching the view.
     */
    public DisposableSingleObserver blockCheckSubscription;
    /**
     * Only one message stream is kept: fetchMessage disposes any earlier one before storing the
     * new observer here.
     */
    public DisposableObserver messageSubscription;

    public VerificationPresenter() {
        // Injection has to happen here, before any presenter method runs, because
        // verificationRepository stays null until then.
        App.getDiComponent().injectVerification(this);
    }

    public void checkVerificationNeeded() {
        // Only the Swedish locale triggers a title change; other locales leave the title
        // untouched.
        if (verificationRepository.isSwedishLocale()) {
            getViewState().changeTitle();
        }
    }

    public void checkBlockedDevice() {
        new StringBuilder().append("Check Blocked Dev ").append(this.hashCode());
        // Each attempt is cut off after 21 seconds, and a timeout or other error is resubscribed
        // up to two more times. In the worst case that is three attempts of 21 seconds, about 63
        // seconds, before onError runs. Results are delivered on the main thread because both
        // callbacks touch the view.
        blockCheckSubscription = verificationRepository.getDeviceInfo()
                .timeout(21, TimeUnit.SECONDS)
                .retry(2)
                .observeOn(RxSchedulers.getMainThread())
                .subscribeWith(new DisposableSingleObserver<DeviceInfoEntity>() {
                    @Override
                    public void onSuccess(DeviceInfoEntity data) {
                        // Progress is hidden on both the success and the error path.
                        getViewState().hideProgress();
                        if (data.isBlocked()) {
                            // Only these three lock reasons get an unlock page, and its content
                            // depends on the unlock method. For example, VPN_DETECTED with
                            // SELF_SERVICE shows the net-bank unlock page and then also the
                            // verification error below.
                            if (Objects.equals(
                                    data.getLockReason(),
                                    "KEYCARD_AUTHENTICATION_LOCK"
                                    ) ||
                                    Objects.equals(
                                            data.getLockReason(),
                                            "FTN_AUTHENTICATION_LOCK"
                                            ) ||
                                    Objects.equals(
                                            data.getLockReason(),
                                            "VPN_DETECTED"
                                            )) {
                                getViewState()
                                        .showUnlockPage(
                                                UnlockDevicePageFragment.newInstance(
                                                        resolveUnlockMethod(data),
                                                        1
                                                        )
                                                );
                            }
                            // Runs for every blocked device, after the unlock page when one was
                            // shown.
                            getViewState().showVerificationError();
                        } else {
                            // A device that is not blocked only resets the view state.
                            getViewState().resetState();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        getViewState().hideProgress();
                        // HTTP 403 opens error screen 4 and HTTP 404 shows the verification error;
                        // any other HTTP code only hides progress. Non-HTTP failures, such as the
                        // timeout after all retries, show the verification error.
                        if (t instanceof HttpException) {
                            HttpException exc = (HttpException) t;
                            if (exc.code() == 403) {
                                getViewState().showFragmentFromLeft(ErrorScreenFragment.newInstance(4));
                            } else if (exc.code() == 404) {
                                getViewState().showVerificationError();
                            }
                        } else {
                            getViewState().showVerificationError();
                        }
                        t.printStackTrace();
                    }
                });
    }

    /**
     * SELF_SERVICE maps to unlocking via the net bank; every other value, including null since the
     * == check is then false, maps to customer service.
     */
    public final UnlockDevicePageFragment.ContentType resolveUnlockMethod(
            DeviceInfoEntity data
    ) {
        return data.getUnlockMethod() == DeviceInfoEntity.UnlockMethod.SELF_SERVICE ?
                UnlockDevicePageFragment.ContentType.UNLOCK_VIA_NETBANK :
                UnlockDevicePageFragment.ContentType.UNLOCK_VIA_CUSTOMER_SERVICE;
    }

    /**
     * Only the no-pending case is reported to the view; true does nothing here.
     */
    public void onCheckFinished(boolean hasPending) {
        if (!hasPending) {
            getViewState().onNoPendingVerification();
        }
    }

    /**
     * The null checks cover fields that were never subscribed, and disposing an already disposed
     * RxJava observer has no effect, so this can be called repeatedly.
     */
    public void disposeSubscriptions() {
        if (blockCheckSubscription != null) {
            blockCheckSubscription.dispose();
        }
        if (pendingSubscription != null) {
            pendingSubscription.dispose();
        }
        if (messageSubscription != null) {
            messageSubscription.dispose();
        }
    }

    public void refreshSession() {
        // Delegates link loading to the interactor; no result or error comes back to this
        // presenter.
        verificationRepository.loadLinks();
    }

    @Override
    public void onDestroy() {
        // Stops outstanding work so that no callback reaches the view after the presenter is
        // destroyed.
        disposeSubscriptions();
    }

    /**
     * Returns epoch milliseconds from the NTP client when it is initialized and yields a date, and
     * otherwise falls back to the device clock, so the result is never null.
     */
    public static Long getServerTime() {
        Date date = null;
        Long serverTime;

        if (NtpClient.isInitialized()) {
            NtpClient.now();
            date = NtpClient.now();
        }

        // A null date, for example from an uninitialized NTP client, falls back to
        // System.currentTimeMillis.
        serverTime = date != null ? date.getTime() : System.currentTimeMillis();
        return serverTime;
    }

    public void fetchMessage() {
        new StringBuilder().append("fetchMessage start ").append(hashCode()).append(" int:").append(verificationRepository.hashCode());
        // Disposing first stops a repeated call from leaving two streams that would deliver each
        // message twice.
        if (messageSubscription != null) {
            messageSubscription.dispose();
        }

        // No scheduler is applied here, so messages arrive on whichever thread the interactor
        // emits on, and handleThalesMessage touches the view from that thread.
        messageSubscription = verificationRepository.observeThalesMessages()
                .subscribeWith(new DisposableObserver<ThalesDataInterface>() {
                    @Override
                    public void onNext(ThalesDataInterface dataOob) {
                        handleThalesMessage(dataOob);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // After onError the stream delivers nothing more, so fetchMessage must be
                        // called again to receive further messages.
                        t.printStackTrace();
                        new StringBuilder().append("onError: ").append(t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public final void handleThalesMessage(ThalesDataInterface dataOob) {
        new StringBuilder().append("onNext() called with: dataOob = [").append(dataOob).append("]");
        // CANCEL is handled before the switch and never reaches it; a type not listed in the
        // switch does nothing.
        if (dataOob.getType() == ThalesSdkMessageType.CANCEL) {
            getViewState().cancel();
        } else {
            switch (dataOob.getType()) {
                // LOGIN, ID and GENERAL all open the same login fragment, passing the message type
                // through along with the target, id and both info texts.
                case LOGIN:
                    getViewState().showFragmentFromLeft(
                            LoginVerificationFragment.newInstance(
                                    dataOob.getType(),
                                    dataOob.getTarget(),
                                    dataOob.getMessageId(),
                                    dataOob.getInfoText1(),
                                    dataOob.getInfoText2()
                                    )
                            );
                    break;
                // Payments use their own fragment, built from the payment data instead of the
                // target.
                case PAYMENT:
                    getViewState().showFragmentFromLeft(
                            PaymentsVerificationFragment.newInstance(
                                    dataOob.getPaymentData(),
                                    dataOob.getMessageId(),
                                    dataOob.getInfoText1(),
                                    dataOob.getInfoText2()
                                    )
                            );
                    break;
                case ID:
                    getViewState().showFragmentFromLeft(
                            LoginVerificationFragment.newInstance(
                                    dataOob.getType(),
                                    dataOob.getTarget(),
                                    dataOob.getMessageId(),
                                    dataOob.getInfoText1(),
                                    dataOob.getInfoText2()
                                    )
                            );
                    break;
                case GENERAL:
                    getViewState().showFragmentFromLeft(
                            LoginVerificationFragment.newInstance(
                                    dataOob.getType(),
                                    dataOob.getTarget(),
                                    dataOob.getMessageId(),
                                    dataOob.getInfoText1(),
                                    dataOob.getInfoText2()
                                    )
                            );
                    break;
                case ERROR:
                    // The error code is read from the target's fi value and mapped to a view
                    // reaction in handleError.
                    handleError(dataOob.getTarget().getFi());
                    break;
                case INFO:
                    getViewState().showInfo();
                    break;
            }
        }
    }

    public void cancelVerification() {
        // The action is a one-field JSON object built by string concatenation around the
        // USER_CANCELLED constant.
        String action = "{\"Action\": \"" + OtpActionEntity.USER_CANCELLED + "\"}";
        // All streams are disposed first so that no late verification message opens a screen while
        // the cancel is being sent.
        disposeSubscriptions();
        // The send runs on the IO scheduler and reports on the main thread. Progress shows on
        // subscribe, and the screen closes whether the send succeeds or fails.
        verificationRepository.sendCancel2(action)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.getMainThread())
                .subscribeWith(new DisposableCompletableObserver() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        getViewState().showProgress();
                    }

                    @Override
                    public void onComplete() {
                        getViewState().close();

                    }

                    @Override
                    public void onError(Throwable e) {
                        getViewState().close();
                    }
                });
    }

    public final void handleError(String fi) {
        // A switch on a null String throws NullPointerException, so fi must be non-null. Most
        // known codes show an error or dialog and then close, and PENDING_TRANSACTION and
        // OTP_ERROR share one branch.
        switch (fi) {
            case "SecurityException.INVALID_CLIENT_VERSION":
                getViewState().showErrorScreen();
                getViewState().close();
                break;
            case "PARAMETER_ERROR":
                getViewState().showVerificationError();
                getViewState().close();
                break;
            case "PENDING_TRANSACTION":
            case "OTP_ERROR":
                getViewState().showVerificationError();
                getViewState().close();
                break;
            case "TRANSACTION_EXPIRED":
                getViewState().showExpiredDialog();
                getViewState().close();
                break;
            case "OTP_WRONG":
                // Compares NTP-based time with the device clock. When NTP is unavailable, both
                // values come from the device clock and the difference is close to zero.
                long serverTime = getServerTime();
                long deviceTime = System.currentTimeMillis();
                long diff = Math.abs(serverTime - deviceTime);

                getViewState().showVerificationError();
                getViewState().close();
                break;
            case "OTP_WRONG_DEVICE_BLOCKED":
                getViewState().showVerificationError();
                getViewState().close();
                break;
            // Any unrecognised code closes first and then asks for the time-error dialog, the
            // reverse of the order used by the other branches.
            default:
                getViewState().close();
                getViewState().showTimeErrorDialog();
        }
    }
}
