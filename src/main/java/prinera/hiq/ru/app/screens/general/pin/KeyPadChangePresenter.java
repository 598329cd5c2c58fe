/*
 * Moxy presenter that drives a PIN keypad screen through the PinView view state. It draws entered
 * digits, checks that two entered keys match before asking OtpSource to set the PIN, activates the
 * device with a new key, and routes back navigation and errors. Dependencies are injected in the
 * constructor, so pinService and fingerprintAuth are set before any other method runs.
 * Asynchronous results arrive through Rx observers, which report errors via handleError and wipe
 * the CopyableKey inputs once the call ends.
 */
package prinera.hiq.ru.app.screens.general.pin;

import com.welrotec.idp.mobile.authentication.mode.pin.PinRuleException;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import prinera.hiq.ru.app.application.App;

import util.auth7.FingerprintAuth;
import util.auth7.OtpSource;
import util.errors.PinErrorHandler;
import util.model.CopyableKey;
import util.pin.PinView;
import util.resources.InputLimits;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import util.mainthread.RxSchedulers;

@InjectViewState
public class KeyPadChangePresenter extends MvpPresenter<PinView> {

    @Inject
    public OtpSource pinService;
    @Inject
    public FingerprintAuth fingerprintAuth;

    public KeyPadChangePresenter() {
        // Injection must happen here, before Moxy calls any presenter method, because every flow
        // below uses pinService.
        App.getDiComponent().injectKeyPadChange(this);
    }

    public void showPinCodeSaved() {
        getViewState().onBackToMenu();
    }

    public void changePinCode(CopyableKey pinAuthInput, CopyableKey pinAuthInput1, String text) {
        new StringBuilder().append("changePinCode() called with: pinAuthInput = [").append(pinAuthInput).append("], pinAuthInput1 = [").append(pinAuthInput1).append("], text = [").append(text).append("]");
        // A null first key, or two keys that are not equal by CopyableKey.equals, shows text as
        // the error and makes no service call; in this branch neither key is wiped.
        if (pinAuthInput == null || !pinAuthInput.equals(pinAuthInput1)) {
            getViewState().showDialogError(text);
        } else {
            getViewState().showProgress();
            // Passes the entered key together with the current getPinCode() value; no schedulers
            // are set, so the callbacks run on whatever thread the returned Completable signals
            // on.
            pinService.setPinCode(pinAuthInput, pinService.getPinCode()).subscribe(new DisposableCompletableObserver() {
                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                    handleError(throwable);
                    getViewState().hideProgress();
                    // Both keys are wiped on error and on completion, so callers must not reuse
                    // them after a matching pair has been submitted.
                    pinAuthInput.wipe();
                    pinAuthInput1.wipe();
                }

                @Override
                public void onComplete() {
                    onPinChangeFinished();
                    pinAuthInput.wipe();
                    pinAuthInput1.wipe();
                }
            });
        }
    }

    public void checkPinStored() {
        // The title changes only when pinService reports isSwedishLocale; otherwise the view is
        // left as is.
        if (pinService.isSwedishLocale()) {
            getViewState().changeTitle();
        }
    }

    public void handlePinValidation(boolean hasDeviceHash) {
        // Only a missing device hash opens the no-internet dialog; true does nothing.
        if (!hasDeviceHash) {
            getViewState().showNoInternetDialog();
        }
    }

    public void onKeyPressed(int mode, int size) {
        // Mode 0 is the first entry field and any other mode redraws the repeat field; if
        // PIN_LENGTH were 4, a size of 4 in mode 0 would also move focus on via selectInputField.
        if (mode == 0) {
            getViewState().drawPin(size);
            if (size == InputLimits.PIN_LENGTH) {
                getViewState().selectInputField();
            }
        } else {
            getViewState().drawPinRepeat(size);
        }
    }

    public void onPinChangeFinished() {
        getViewState().nextScreenMenu();
    }

    /**
     * Back outside change mode cancels PIN setup; in change mode it goes back to the menu.
     */
    public void handleBack(boolean changeMode) {
        if (!changeMode) {
            getViewState().cancelSettingPin();
        } else {
            showPinCodeSaved();
        }
    }

    public void handleError(Throwable throwable) {
        // PinRuleException gets rule-specific handling; every other throwable falls back to the
        // generic PIN error and also has its stack trace printed.
        if ((throwable instanceof PinRuleException)) {
            PinErrorHandler.handlePinRuleException((PinRuleException) throwable, getViewState());
        } else {
            PinErrorHandler.handleGenericPinError(getViewState());
            throwable.printStackTrace();
        }
    }

    public void setPinCode(CopyableKey copyableKey, String keyInput2, String activationCode, String tokenName) {
        new StringBuilder().append("setPinCode() called with: pinCodeAuth = [").append(copyableKey).append("], oldPin = [").append(keyInput2).append("], activationCode = [").append(activationCode).append("], nameToken = [").append(tokenName).append("]");
        getViewState().showProgress();
        // Activation subscribes on the io scheduler and delivers results on the main thread, so
        // the view calls in the observer run on the UI thread.
        pinService.activateDevice(copyableKey, keyInput2, activationCode, tokenName)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.getMainThread())
                .subscribe(new DisposableSingleObserver<Boolean>() {

                    @Override
                    public void onError(Throwable throwable) {
                        new StringBuilder().append("presenter error thread: ").append(Thread.currentThread().getName());
                        getViewState().hideProgress();
                        handleError(throwable);
                        // Only copyableKey is wiped; the string arguments are left untouched.
                        copyableKey.wipe();
                    }

                    @Override
                    public void onSuccess(Boolean aSucced) {
                        getViewState().hideProgress();
                        // A false result shows unknownError, then the flow still moves on to
                        // nextScreenAccountName exactly as it does for true.
                        if (!aSucced) {
                            getViewState().unknownError();
                        }
                        getViewState().nextScreenAccountName();
                        copyableKey.wipe();
                    }
                });
    }

    public void handleChangeResult(int resultCode) {
        // Result code 0 activates the first PIN field, passing true; any other code activates the
        // second field.
        if (resultCode == 0) {
            getViewState().showFirstPinActive(true);
        } else {
            getViewState().showSecondPinActive();
        }
    }
}
