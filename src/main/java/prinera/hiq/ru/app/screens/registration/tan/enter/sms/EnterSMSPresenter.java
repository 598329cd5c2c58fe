package prinera.hiq.ru.app.screens.registration.tan.enter.sms;

import javax.inject.Inject;

import io.reactivex.observers.DisposableSingleObserver;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import retrofit2.HttpException;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.entities.AuthenticationSecretsEntity;

import util.auth8.ActivityModel;
import util.device2.VerificationInteractorContract;
import util.errors.ErrorHandler;
import util.mainthread.RxSchedulers;
import util.wb.EnterSmsView;

/**
 * The key-card path's SMS code: the server checks the code and answers with the activation secrets
 * that the PIN screen needs; a wrong code, too many wrong codes or a full device list each show
 * their own screen.
 */
@InjectViewState
public class EnterSMSPresenter extends MvpPresenter<EnterSmsView> {

    @Inject
    public ActivityModel authRepository;

    @Inject
    public VerificationInteractorContract logger;

    public DisposableSingleObserver<AuthenticationSecretsEntity> subscription;

    public EnterSMSPresenter() {
        App.getDiComponent().injectEnterSms(this);
    }

    public void submitCode(String code) {
        getViewState().hideError();
        getViewState().showProgress();
        subscription = authRepository.confirmSmsOtp(code)
                .observeOn(RxSchedulers.getMainThread())
                .subscribeWith(new DisposableSingleObserver<AuthenticationSecretsEntity>() {
                    @Override
                    public void onSuccess(AuthenticationSecretsEntity secrets) {
                        getViewState().hideProgress();
                        subscription = null;
                        // The key-card path has no mobile API state to hand on.
                        getViewState().nextActivity(secrets.getActivationCode(), secrets.getPin(),
                                secrets.getProviderId(), null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        getViewState().hideProgress();
                        handleError(t);
                    }
                });
    }

    /**
     * Known failure names have their own screens; anything else, or a failure that isn't an HTTP
     * error, shows the server error.
     */
    public final void handleError(Throwable t) {
        if (t instanceof HttpException) {
            switch (ErrorHandler.extractErrorName((HttpException) t)) {
                case "SecurityException.SMS_OTP_WRONG":
                    getViewState().showSmsOtpWrong();
                    break;
                case "SecurityException.SMS_OTP_WRONG_TOO_MANY_TIMES":
                    getViewState().showSmsOtpWrongTooManyTimes();
                    break;
                case "MobileAuthenticationServiceException.DEVICE_MAX_LIMIT":
                    getViewState().onMaxLimitDevices();
                    break;
                default:
                    getViewState().showServerError();
            }
        } else {
            getViewState().showServerError();
        }
        subscription = null;
    }

    @Override
    public void onDestroy() {
        if (subscription != null) {
            subscription.dispose();
        }
        subscription = null;
    }
}
