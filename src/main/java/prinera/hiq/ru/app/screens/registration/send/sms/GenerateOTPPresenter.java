package prinera.hiq.ru.app.screens.registration.send.sms;


import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import retrofit2.HttpException;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.entities.GenerateOtpEntity;

import util.errors.ErrorHandler;
import util.ftnready.FTNReadyView;
import io.reactivex.observers.DisposableSingleObserver;
import util.auth8.ActivityModel;

/**
 * Requests an OTP and passes the verify state and transaction id to the view, or falls back to
 * showGenericError.
 */
@InjectViewState
public class GenerateOTPPresenter extends MvpPresenter<FTNReadyView> {
    @Inject
    public ActivityModel dataSource;
    /**
     * Holds the running OTP request, so onDestroy can dispose it and then resets it to null.
     */
    public DisposableSingleObserver disposable = null;

    public GenerateOTPPresenter() {
        // Dependencies are injected in the constructor, so dataSource is set before requestOtp can
        // run.
        App.getDiComponent().injectGenerateOtp(this);
    }

    public void requestOtp() {

        disposable = dataSource.requestOtp().subscribeWith(new DisposableSingleObserver<GenerateOtpEntity>() {
            @Override
            public void onSuccess(GenerateOtpEntity otpEntity) {
                // Both the verify state and the transaction id must be non-empty; if either is
                // missing the user gets the exit error rather than the SMS screen.
                String verifyState = otpEntity.getStateFromUrl("verifyOtp");
                if( verifyState == null || verifyState.isEmpty() ) {
                    getViewState().showGenericError();
                    return;
                }

                String tranID = otpEntity.getTransactionId();
                if( tranID == null || tranID.isEmpty() ) {
                    getViewState().showGenericError();
                    return;
                }

                // The verification code is passed on even if it is null.
                String verificationCode = otpEntity.getVerificationCode();
                getViewState().openEnterSms(verifyState, tranID, verificationCode);
            }

            @Override
            public void onError(Throwable e) {
                handleFailure(e);
            }
        });
   }

    public final void handleFailure(Throwable error) {
        try {
            if (error instanceof HttpException) {
                // The extracted error name is only placed in a builder that is never read; every
                // failure ends in showGenericError.
                String onFailureMessage = ErrorHandler.extractErrorName((HttpException) error);
                new StringBuilder().append("onFailureMessage ").append(onFailureMessage);
            }
            getViewState().showGenericError();
        } catch (Exception e) {
            getViewState().showGenericError();
        }
        disposable = null;
    }

    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = null;
    }
}
