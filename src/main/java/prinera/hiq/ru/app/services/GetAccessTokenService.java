/*
 * Requests an access token through ApiClient and reports the outcome to an ApiErrorView.
 * requestAccessToken enqueues an asynchronous Retrofit call. On HTTP 200 it stores the token
 * app-wide with a "Bearer " prefix through App.setDeepLink and passes the raw token to the view's
 * getRootApis. Any other outcome becomes an API error or a server error on the view. The
 * constructor runs DI injection, so tokenRepository is filled before any other method runs.
 */
package prinera.hiq.ru.app.services;

import android.content.Context;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.entities.GetAccessTokenWithCodeEntity;
import prinera.hiq.ru.app.network.errors.APIError;
import prinera.hiq.ru.app.network.errors.ErrorUtils;

import util.mvp.ApiErrorView;
import io.reactivex.observers.DisposableSingleObserver;
import util.api.ApiClient;
import util.auth8.ActivityModel;

@InjectViewState
public class GetAccessTokenService extends MvpPresenter<ApiErrorView> {

  public DisposableSingleObserver disposable = null;

  @Inject
  public ActivityModel tokenRepository;

  public GetAccessTokenService() {
    App.getDiComponent().injectAccessTokenService(this);
  }

  public void requestAccessToken(String token, Context context) {
    ApiClient.setContext(context);
    ApiClient.getAccessToken(token).enqueue(new Callback<GetAccessTokenWithCodeEntity>() {
      @Override
      public void onResponse(Call<GetAccessTokenWithCodeEntity> call,
          Response<GetAccessTokenWithCodeEntity> response) {

        if (response.code() == 200) {
          // A null body throws here, and the catch reports it as a server error instead of letting
          // the callback crash.
          try {
            String accessTokenEntity = response.body().getAccessToken();
            App.setDeepLink("Bearer " + accessTokenEntity);

            getViewState().getRootApis(accessTokenEntity);
          } catch (Exception e) {
            getViewState().showServerError();
          }
        } else {
          // Every code other than 200 lands here, including other 2xx codes, and the error is
          // parsed from the response.
          APIError error = ErrorUtils.parseError(context, response);

          String errorMessage = "error: " + error.error_description();

          getViewState().onApiError(error);
        }
      }

      @Override
      public void onFailure(Call<GetAccessTokenWithCodeEntity> call,
          Throwable t) {

        // Retrofit calls this when there is no HTTP response at all, such as a network failure.
        getViewState().showServerError();
      }
    });
  }
  /**
   * Disposes the observer only if one was set, then clears the reference so it is never disposed
   * twice.
   */
  @Override
  public void onDestroy() {
    if (disposable != null) {
      disposable.dispose();
    }
    disposable = null;
  }
}
