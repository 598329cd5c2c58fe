/*
 * Checks the length of the one-time key, sends the key with the token, the device serial and the
 * user id to the injected ActivityModel, and turns the single result into GenerateOtpView calls
 * through Moxy's view state. requestDisposable holds the one request allowed to run at a time.
 * handleError clears it, and onDestroy disposes it when the fragment leaves the page. HTTP
 * failures with known error names map to specific view callbacks, and everything else goes to
 * ErrorHandler.
 */
package prinera.hiq.ru.app.screens.registration.tan.tan;

import android.os.Build;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import retrofit2.HttpException;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.entities.UserEntity;

import util.auth8.ActivityModel;
import util.errors.ErrorHandler;
import util.mainthread.RxSchedulers;
import util.otp.GenerateOtpView;
import util.resources.InputLimits;
import io.reactivex.observers.DisposableSingleObserver;

@InjectViewState
public class OtpPagePresenter extends MvpPresenter<GenerateOtpView>
{

    /**
     * Filled by the DI component in the constructor and used for the locale check and the
     * registration call.
     */
    @Inject
    public ActivityModel registrationService;
    /**
     * The running request, or null; submitCode starts a new one only when this is null or
     * disposed.
     */
    public DisposableSingleObserver requestDisposable;

    public OtpPagePresenter()
    {
        App.getDiComponent().injectOtpPage(this);
    }

    public void showTitleImage()
    {
        // Swaps the title image only for the Swedish locale.
        if (registrationService.isSwedishLocale())
        {
            getViewState().changeTitle();
        }
    }

    public void onConnectionChecked(boolean connected)
    {
        if (!connected)
        {
            getViewState().showNoConnectionDialog();
        }
    }

    public void validateCodeLength(int length)
    {
        // Both bounds are inclusive, so a length equal to CODE_LENGTH_MIN or CODE_LENGTH_MAX shows
        // the button, and any other length hides it.
        if (length >= InputLimits.CODE_LENGTH_MIN.intValue()
            && length <= InputLimits.CODE_LENGTH_MAX.intValue())
        {
            getViewState().showButton();
        }
        else
        {
            getViewState().hideButton();
        }
    }

    public final void handleError(Throwable t)
    {
        try
        {
            if (t instanceof HttpException)
            {
                HttpException exceptionRequest = (HttpException) t;
                // A null name makes the string switch throw, and the catch below then reports
                // onErrorServer.
                String errorName = ErrorHandler.extractErrorName(exceptionRequest);

                switch (errorName)
                {

                    case "SecurityException.PHONENUMBER_MISSING":
                        getViewState().showPhoneNumberMissing();
                        break;
                    case "SecurityException.PHONENUMBER_INVALID":
                    case "OIDC-11":
                        getViewState().showPhoneNumberInvalid();
                        break;
                    case "LoginServiceException.WRONG_SECURITY_KEY":
                    case "AccessManagementServiceException.WRONG_SECURITY_KEY":
                    case "SecurityKeyServiceException.WRONG_SECURITY_KEY":
                        getViewState().showKeyError();
                        break;

                    case "SecurityException.TOKEN_IS_INVALID":
                    case "OIDC-0":
                        getViewState().onTimeOutError();
                        break;

                    default:
                        ErrorHandler.handleHttpError(exceptionRequest, getViewState());
                        break;
                }
            }
            else
            {
                // Non-HTTP failures are cast to Exception. A Throwable that is not an Exception
                // fails the cast and also ends in onErrorServer.
                ErrorHandler.handleError((Exception) t, getViewState());
            }
        }
        catch (Exception ex)
        {
            getViewState().onErrorServer();
        }
        // Clearing the reference lets the next submitCode start a new request, for example after a
        // wrong key.
        requestDisposable = null;
    }


    public void submitCode(String token, String code, boolean connected, String userId)
    {
        // Keys outside the InputLimits range are dropped without any view call.
        if (code == null || code.length() < InputLimits.CODE_LENGTH_MIN.intValue() ||
            code.length() > InputLimits.CODE_LENGTH_MAX.intValue())
            return;
        // An offline submission only shows the no-connection dialog and starts no request.
        if (!connected)
        {
            if (!connected)
            {
                getViewState().showNoConnectionDialog();
            }
            else
            {
                getViewState().onError();
            }
        }

        else
        {
            // While a request is running, repeated submissions do nothing.
            if (requestDisposable == null || requestDisposable.isDisposed())
            {
                getViewState().showLoading();

                // Build.SERIAL is sent as the device identifier. Results are observed on the main
                // thread, so the view callbacks can touch widgets.
                requestDisposable = registrationService
                    .registerUser(code, token, Build.SERIAL, userId)
                    .observeOn(RxSchedulers.getMainThread())
                    .subscribeWith(new DisposableSingleObserver<UserEntity>()
                    {
                        @Override
                        public void onSuccess(UserEntity user)
                        {
                            getViewState().nextActivity(user.getPhoneNumber());
                        }

                        @Override
                        public void onError(Throwable t)
                        {
                            handleError(t);
                        }
                    });
            }
        }
    }

    /**
     * Replaces every "%@" in the header with the key index passed as phoneNumber. That argument
     * must be non-null, because String.replace throws on null.
     */
    public void showHeader(String oneTimeCodeString, String phoneNumber)
    {

        oneTimeCodeString = oneTimeCodeString.replace("%@", phoneNumber);
        getViewState().setHeaderText(oneTimeCodeString);
    }

    @Override
    public void onDestroy()
    {
        // Disposes a running request and drops the stored reference.
        if (requestDisposable != null)
        {
            requestDisposable.dispose();
        }
        requestDisposable = null;
    }
}
