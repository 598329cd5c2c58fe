/*
 * Runs the bank sign-in step of registration as chains of Retrofit calls, each enqueuing the next
 * from its success callback. startNetbankLogin loads the providers, follows their state URL to the
 * FTN start resource, keeps the login state URL in ftnAuthState and hands the authorization link
 * and userName to the view. confirmLogin must come after it, because it logs in against
 * ftnAuthState and then fetches the user under the stored userName before passing the next state
 * and phone number to the view. Every transport failure goes through handleFailure, while
 * unsuccessful HTTP responses are parsed into APIError for onApiError.
 */
package prinera.hiq.ru.app.screens.registration.ftn.username;

import android.content.Context;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.entities.LinkEntity;
import prinera.hiq.ru.app.entities.LoginResponseEntity;
import prinera.hiq.ru.app.entities.ProvidersEntity;
import prinera.hiq.ru.app.entities.StartFTNActivityEntity;
import prinera.hiq.ru.app.entities.UserEntity;
import prinera.hiq.ru.app.network.errors.APIError;
import prinera.hiq.ru.app.network.errors.ErrorUtils;

import util.api.ApiClient;
import util.errors.ErrorHandler;
import util.auth8.ActivityModel;
import util.wb.EnterSmsView;
import util.registration.RegistrationInteractor;
import util.resources.InputLimits;
import io.reactivex.observers.DisposableSingleObserver;

@InjectViewState
public class EnterNetbankIdPresenter extends MvpPresenter<EnterSmsView> {

    @Inject
    public ActivityModel storage;

    @Inject
    public RegistrationInteractor repository;

    /**
     * Disposed and cleared by onDestroy; handleFailure also sets it back to null after each failed
     * call.
     */
    public DisposableSingleObserver pendingRequest = null;

    /**
     * Set by startNetbankLogin only when the input passes its checks; confirmLogin's user lookup
     * and the view callbacks read it afterwards.
     */
    public String userName = null;

    /**
     * Login state URL from the FTN start response; null until that response succeeds, and
     * confirmLogin sends it as it is.
     */
    public String ftnAuthState = null;

    public EnterNetbankIdPresenter() {
        App.getDiComponent().injectNetbankId(this);
    }

    /**
     * Turns a failed call into one view command. For an HttpException, the error name read from it
     * picks the wrong-OTP, too-many-OTP-attempts or device-limit command; any other name, any
     * other throwable and any exception while reading the name end in serviceUnavailableError.
     * Example: a socket timeout is not an HttpException, so the view gets serviceUnavailableError.
     */
    public final void handleFailure(Throwable t) {
        try {
            if (t instanceof HttpException) {
                HttpException ex = (HttpException) t;
                switch (ErrorHandler.extractErrorName(ex)) {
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
                        getViewState().serviceUnavailableError();
                }
            } else {
                getViewState().serviceUnavailableError();
            }
        } catch (Exception e) {
            getViewState().serviceUnavailableError();
        }
        pendingRequest = null;
    }

    /**
     * Starts the handshake only when both arguments are non-null and the name has at least
     * InputLimits.minLength characters; otherwise it only calls hideError and userName keeps its
     * earlier value. Example: with a minimum of 3, the name 'ab' takes the else branch.
     */
    public void startNetbankLogin(String userName, Context context) {
        if (userName != null && context != null && userName.length() >= InputLimits.minLength) {
            this.userName = userName;

            // Both request chains initialize ApiClient with the given context before their first
            // call.
            ApiClient.initialize(context);
            Call<ProvidersEntity> call = ApiClient.getProviders();
            call.enqueue(new Callback<ProvidersEntity>() {
                @Override
                public void onResponse(Call<ProvidersEntity> call, Response<ProvidersEntity> response) {
                    if (response.isSuccessful()) {
                        // A null or empty next-state URL stops the flow with the generic error,
                        // since the FTN start call needs it.
                        String nextStateUrl = response.body().getStateFromLinks();
                        if (nextStateUrl != null && !nextStateUrl.isEmpty()) {
                            Call<StartFTNActivityEntity> callFTNAuth = ApiClient.getFtnStart(nextStateUrl);
                            callFTNAuth.enqueue(new Callback<StartFTNActivityEntity>() {
                                @Override
                                public void onResponse(Call<StartFTNActivityEntity> callFTNAuth, Response<StartFTNActivityEntity> response) {
                                    if (response.isSuccessful()) {
                                        // The view needs the authorization link to open the FTN
                                        // flow and confirmLogin needs the login state URL; if
                                        // either is missing the generic error is shown instead.
                                        LinkEntity linkEntity = response.body().findLinkWithRelName("authorization");
                                        if (linkEntity != null) {
                                            String loginFtnStateUrl = response.body().getStateFromUrl("login");
                                            if (loginFtnStateUrl != null && !loginFtnStateUrl.isEmpty()) {
                                                // Stored before startFTNflow is called, so the state
                                                // is in place for confirmLogin.
                                                ftnAuthState = loginFtnStateUrl;
                                                getViewState().startFTNflow(linkEntity, userName);
                                                getViewState().hideProgress();
                                            } else {
                                                getViewState().serviceUnavailableError();
                                            }
                                        } else {
                                            getViewState().serviceUnavailableError();
                                        }
                                    } else {
                                        // Retrofit reports non-2xx responses here rather than in
                                        // onFailure, so they are parsed into APIError for the view
                                        // instead of going through handleFailure.
                                        APIError error = ErrorUtils.parseError(context, response);
                                        new StringBuilder().append("error: ").append(error.error_description());
                                        getViewState().onApiError(error);
                                    }
                                }

                                @Override
                                public void onFailure(Call<StartFTNActivityEntity> call, Throwable t) {
                                    handleFailure(t);
                                }
                            });
                        } else {
                            getViewState().serviceUnavailableError();
                        }
                    } else {
                        APIError error = ErrorUtils.parseError(context, response);
                        new StringBuilder().append("error: ").append(error.error_description());
                        getViewState().onApiError(error);
                    }
                }

                @Override
                public void onFailure(Call<ProvidersEntity> call, Throwable t) {
                    handleFailure(t);
                }
            });
        } else {
            getViewState().hideError();
        }
    }

    /**
     * Logs in with the given login and password against ftnAuthState, then loads the user at the
     * state URL from the login response under the stored userName. The view gets
     * startOTPGeneration only when the user response has both a 'generate' state and a non-empty
     * phone number; a missing one gives serviceUnavailableError.
     */
    public void confirmLogin(String login, String password, Context context) {
        new StringBuilder().append("receivedCode: ").append(login);
        new StringBuilder().append("stateFromFTNauthoriation: ").append(ftnAuthState);
        ApiClient.initialize(context);
        Call<LoginResponseEntity> callLogin = ApiClient.login(ftnAuthState, login, password);
        callLogin.enqueue(new Callback<LoginResponseEntity>() {
            @Override
            public void onResponse(Call<LoginResponseEntity> callLogin, Response<LoginResponseEntity> response) {
                if (response.isSuccessful()) {
                    // Progress is hidden as soon as login succeeds, while the user lookup is still
                    // running.
                    getViewState().hideProgress();
                    String stateUrl = response.body().getStateFromResponseUrl();
                    Call<UserEntity> callUser = ApiClient.getUser(stateUrl, userName);
                    callUser.enqueue(new Callback<UserEntity>() {
                        @Override
                        public void onResponse(Call<UserEntity> call, Response<UserEntity> response) {
                            if (response.isSuccessful()) {
                                String nextState = response.body().getStateFromUrl("generate");
                                if (nextState != null && !nextState.isEmpty()) {
                                    String mobileNumber = response.body().getPhoneNumber();
                                    if (mobileNumber != null && !mobileNumber.isEmpty()) {
                                        // Any earlier error is cleared before the view moves on to
                                        // OTP generation.
                                        getViewState().hideError();
                                        getViewState().hideProgress();
                                        getViewState().startOTPGeneration(nextState, mobileNumber, userName);
                                    } else {
                                        getViewState().serviceUnavailableError();
                                    }
                                } else {
                                    getViewState().serviceUnavailableError();
                                }
                            } else {
                                APIError error = ErrorUtils.parseError(context, response);
                                new StringBuilder().append("error: ").append(error.error_description());
                                getViewState().onApiError(error);
                            }
                        }

                        @Override
                        public void onFailure(Call<UserEntity> call, Throwable t) {
                            handleFailure(t);

                        }
                    });
                } else {
                    APIError error = ErrorUtils.parseError(context, response);
                    new StringBuilder().append("error: ").append(error.error_description());
                    getViewState().onApiError(error);
                }
            }

            @Override
            public void onFailure(Call<LoginResponseEntity> call, Throwable t) {
                handleFailure(t);

            }
        });
    }

    @Override
    public void onDestroy() {
        // Disposes pendingRequest if one is set and then clears it, so a repeated call does
        // nothing.
        if (pendingRequest != null) {
            pendingRequest.dispose();
        }
        pendingRequest = null;
    }
}
