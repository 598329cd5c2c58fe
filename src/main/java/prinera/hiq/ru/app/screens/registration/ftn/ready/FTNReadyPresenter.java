/*
 * Requests an SMS one-time code for a registration state and tells FTNReadyView where to go next.
 * requestOtp enqueues the call. A successful body must yield a verify state and a transaction id
 * before openEnterSms is called. An unsuccessful status is parsed into an APIError and routed
 * through forwardApiError and showApiError, and a transport failure goes through forwardError to
 * handleError.
 */
package prinera.hiq.ru.app.screens.registration.ftn.ready;

import android.content.Context;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.entities.GenerateOtpEntity;
import prinera.hiq.ru.app.network.errors.APIError;
import prinera.hiq.ru.app.network.errors.ErrorUtils;

import util.errors.ErrorHandler;
import util.ftnready.FTNReadyView;
import io.reactivex.observers.DisposableSingleObserver;
import util.api.ApiClient;
import util.auth8.ActivityModel;

@InjectViewState
public class FTNReadyPresenter extends MvpPresenter<FTNReadyView> {

  public DisposableSingleObserver subscription = null;

  @Inject
  public ActivityModel secretStorage;

  public FTNReadyPresenter() {
    App.getDiComponent().injectFtnReady(this);
  }

  public void requestOtp(final String state, final Context context) {
    ApiClient.init(context);
    Call<GenerateOtpEntity> call = ApiClient.generateOtp(state);
    call.enqueue(new Callback<GenerateOtpEntity>() {

      @Override
      public void onResponse(Call<GenerateOtpEntity> call, Response<GenerateOtpEntity> response) {
        // isSuccessful accepts any 2xx status, unlike the exact 302 and 200 checks in the SMS-side
        // presenters.
        if (response.isSuccessful()) {

          // The next state is read from the body's URL for the verify step; without it the generic
          // error is shown and the method returns.
          String action = response.body().getStateFromUrl("verify");
          if (action == null || action.isEmpty()) {
            getViewState().showGenericError();
            return;
          }

          String transactionId = response.body().getTransactionId();
          String verificationCode = response.body().getVerificationCode();
          // Only transactionId is checked; verificationCode is handed to the view as received.
          if (transactionId == null || transactionId.isEmpty()) {
            getViewState().showGenericError();
          } else {
            new StringBuilder().append("responseBody: ").append(response.body());
            // The SMS screen receives the new state from the response, not the state that was
            // sent.
            getViewState().openEnterSms(action, transactionId, verificationCode);
          }
        } else {
          APIError apiErr = ErrorUtils.parseError(context, response);
          new StringBuilder().append("error: ").append(apiErr.error_description());
          forwardApiError(FTNReadyPresenter.this, apiErr);
        }
      }

      @Override
      public void onFailure(Call<GenerateOtpEntity> call, Throwable t) {
        forwardError(FTNReadyPresenter.this, t);
      }
    });
  }

  /**
   * Every path ends in showGenericError, whether or not the failure is an HttpException; the
   * extracted name does not choose the screen.
   */
  public final void handleError(Throwable t) {
    try {
      if (t instanceof HttpException) {
        HttpException httpException = (HttpException) t;
        String failureMessage = ErrorHandler.extractErrorName(httpException);
        new StringBuilder().append("onFailureMessage ").append(failureMessage);
      }
      getViewState().showGenericError();
    } catch (Exception exception) {
      getViewState().showGenericError();
    }
    subscription = null;
  }

  public static void forwardError(FTNReadyPresenter presenter, Throwable t) {
    presenter.handleError(t);
  }

  /**
   * Static entry point used by the anonymous Callback, delegating to the instance method
   * showApiError.
   */
  public static void forwardApiError(FTNReadyPresenter presenter, APIError error) {
    presenter.showApiError(error);
  }

  public final void showApiError(APIError error) {
    getViewState().showApiError(error);
  }

  @Override
  public void onDestroy() {
    // Dispose if set, then clear; FTNReadyActivity also calls this directly after showing an API
    // error.
    if (subscription != null) {
      subscription.dispose();
    }
    subscription = null;
  }
}
