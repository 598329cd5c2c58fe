/*
 * Verifies the SMS one-time code for a transaction and routes the outcome to the SmsOtpView state.
 * verifyOtp sends the request asynchronously. A 302 answer is read for an access token, and any
 * other status becomes a parsed API error. A transport failure goes through forwardError to
 * handleError, which maps known error names to their own screens. The DI component fills the
 * injected fields in the constructor, before any method can use them.
 */
package prinera.hiq.ru.app.screens.registration.ftn.enter.sms;

import android.content.Context;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import okhttp3.Headers;
import okhttp3.HttpUrl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.entities.VerifyOtpResponseEntity;
import prinera.hiq.ru.app.network.errors.APIError;
import prinera.hiq.ru.app.network.errors.ErrorUtils;

import util.errors.ErrorHandler;
import util.unlock.SmsOtpView;
import io.reactivex.observers.DisposableSingleObserver;
import util.api.ApiClient;
import util.auth8.ActivityModel;
import util.device2.VerificationInteractorContract;

@InjectViewState
public class FTNEnterSMSPresenter extends MvpPresenter<SmsOtpView> {

  /**
   * Disposed and set back to null in onDestroy; handleError also resets it to null after reporting
   * a failure.
   */
  public DisposableSingleObserver subscription = null;

  @Inject
  public VerificationInteractorContract appSettings;
  @Inject
  public ActivityModel secretStorage;

  public FTNEnterSMSPresenter() {
    App.getDiComponent().injectFtnEnterSms(this);
  }

  public void verifyOtp(final String transactionId, final String code, final Context context) {
    // ApiClient is re-initialised with the given context on every call, before the request is
    // built.
    ApiClient.init(context);
    Call<VerifyOtpResponseEntity> call = ApiClient.verifyOtp(transactionId, code);

    // enqueue runs the request in the background and reports later through onResponse or
    // onFailure, so results reach the screen only as view-state commands.
    call.enqueue(new Callback<VerifyOtpResponseEntity>() {
      @Override
      public void onResponse(Call<VerifyOtpResponseEntity> call, Response<VerifyOtpResponseEntity> response) {

        int statusCode = response.code();
        Headers headers = response.headers();

        // A successful verification redirects; the code travels in the Location header
        if (statusCode == 302) {
          try {
            // Takes the first Location value and reads its code query parameter; a Location ending
            // in ?code=abc yields abc. A missing header makes get(0) throw, and an unparsable URL
            // gives null from HttpUrl.parse; both end in showServerError. A URL without code
            // passes null on to getAccessToken.
            String location = headers.values("Location").get(0);
            HttpUrl parsedUrl = HttpUrl.parse(location);
            String accessToken = parsedUrl.queryParameter("code");
            getViewState().getAccessToken(accessToken);
          } catch (Exception ex) {
            getViewState().showServerError();
          }
        } else {
          // Any status other than 302, including 200, is treated as an error and parsed by
          // ErrorUtils into an APIError.
          APIError apiErr = ErrorUtils.parseError(context, response);
          new StringBuilder().append("error: ").append(apiErr.error_description());
          getViewState().onApiError(apiErr);
        }
      }

      @Override
      public void onFailure(Call<VerifyOtpResponseEntity> call, Throwable t) {
        // Network-level failures such as timeouts or no connectivity arrive here, and handleError
        // picks the screen.
        forwardError(FTNEnterSMSPresenter.this, t);
      }
    });
  }

  public void showOtpDetails(String message, String accessToken, String failureMessage, String transactionId) {
    // Passes accessToken, transactionId and failureMessage to nextActivity in that order.
    getViewState().nextActivity(accessToken, transactionId, failureMessage);
  }

  /**
   * Maps a failure to one view command. An HttpException whose extracted name matches one of three
   * known names gets its own screen. Everything else, including an exception thrown while mapping,
   * shows the server error.
   */
  public final void handleError(Throwable t) {
    try {
      if (t instanceof HttpException) {
        HttpException httpException = (HttpException) t;
        String failureMessage = ErrorHandler.extractErrorName(httpException);
        // Switching on a String throws NullPointerException if extractErrorName returns null; the
        // catch below turns that into showServerError.
        switch (failureMessage) {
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
    } catch (Exception exception) {
      getViewState().showServerError();
    }
    subscription = null;
  }

  public static void forwardError(FTNEnterSMSPresenter presenter, Throwable t) {
    presenter.handleError(t);
  }

  @Override
  public void onDestroy() {
    // Dispose only when something is tracked; onDestroy can run without any subscription ever
    // being set.
    if (subscription != null) {
      subscription.dispose();
    }
    subscription = null;
  }
}
