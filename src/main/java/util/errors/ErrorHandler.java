/*
 * Turns a failed request into a call on one BaseView screen method. handleHttpError reads the HTTP
 * error body, extractErrorName pulls a code string out of it, and dispatchError maps that code to
 * a view callback. handleError skips extraction and dispatches the exception's message directly.
 * Codes are matched exactly, so any code the switch does not list falls to onErrorServer.
 */
package util.errors;

import com.google.gson.Gson;

import moxy.MvpView;

import retrofit2.HttpException;

import prinera.hiq.ru.app.entities.CodeEntity;
import prinera.hiq.ru.app.entities.ErrorEntity;
import prinera.hiq.ru.app.network.errors.ApiSdraError;

import util.view.BaseView;

public class ErrorHandler {

    /**
     * Extraction and dispatch run in that order on the caller's thread, so the view method is
     * called synchronously from here.
     */
    public static void handleHttpError(HttpException e, BaseView viewState) {
        new StringBuilder().append("action() called with: " + "viewState = [" + viewState + "]");
        String errorName = extractErrorName(e);
        new StringBuilder().append("action() errorName = [" + errorName + "]");
        dispatchError(viewState, errorName);
    }

    /**
     * The view must also be a BaseView or the cast throws ClassCastException. An exception with a
     * null message leads to onServiceUnavailable.
     */
    public static void handleError(Exception t, MvpView viewState) {
        dispatchError((BaseView)viewState, t.getMessage());
    }

    /**
     * Starts from a single space. Any failure reading or parsing the body, including a missing
     * error body, keeps that value, which dispatchError sends to onErrorServer. A code found in a
     * parsed shape may itself be null, which dispatchError turns into onServiceUnavailable.
     */
    public static String extractErrorName(HttpException e) {
        String errorName = " ";
        try{
            // string() consumes the body stream, so the body is read once here and is not
            // available again afterwards.
            String jsonCode = e.response().errorBody().string();

            if (jsonCode == null || jsonCode.length() == 0) {
                // an empty error body is treated as a wrong security key
                errorName = "LoginServiceException.WRONG_SECURITY_KEY";

            } else {
                new StringBuilder().append("errorNameFromException() called with: " + "jsonCode = [" + jsonCode + "]");
                Gson gson = new Gson();
                try {
                    CodeEntity tb;
                    // Tries three body shapes in turn: a top-level code, then the first entry of
                    // an errors list, then the ApiSdraError shape.
                    tb = gson.fromJson(jsonCode, CodeEntity.class);
                    // A present top-level code wins and the other shapes are never tried.
                    if (tb.getCode() != null) {
                        errorName = tb.getCode();
                    } else {
                        ErrorEntity et;
                        et = gson.fromJson(jsonCode, ErrorEntity.class);
                        // An empty errors list throws here and moves parsing to the
                        // ApiSdraError fallback.
                        tb = et.getErrors().get(0);
                        errorName = tb.getCode();
                    }
                } catch (Exception ei) {
                    // Reached when the first two shapes throw; if this parse also throws, the
                    // outer catch keeps the single-space default.
                    ApiSdraError sdraErrorCode =
                            gson.fromJson(jsonCode, ApiSdraError.class);
                    errorName = sdraErrorCode.code();
                }
            }
        } catch (Exception ee){
            ee.printStackTrace();
        }

        return errorName;
    }

    /**
     * The null check must come first because a switch on a null String throws
     * NullPointerException.
     */
    public static void dispatchError(BaseView viewState, String errorName){
        new StringBuilder().append("switchOn() called with: " + "viewState = [" + viewState +
                 "], nameError = [" + errorName + "]");
        if(errorName == null){
            viewState.onServiceUnavailable();
        } else {
            // Several server codes share one screen, for example all locked or blocked user codes
            // show onAccountLockedError; adding a code means adding a case label.
            switch (errorName) {
                case "SecurityKeyServiceException.WRONG_SECURITY_KEY":
                case "AccessManagementServiceException.WRONG_SECURITY_KEY":
                case "LoginServiceException.WRONG_SECURITY_KEY":
                    viewState.showKeyError();
                    break;
                case "SecurityKeyServiceException.INVALID_KEY":
                    viewState.showKeyError();
                    break;
                case "LoginServiceException.FUSION_IN_PROGRESS":
                case "CodedError.FUSION_IN_PROGRESS":
                    viewState.onServiceUnavailable();
                    break;
                case "LoginServiceException.USER_ID_IS_LOCKED_CAN_BE_OPENED":
                case "LoginServiceException.USER_ID_IS_LOCKED":
                case "AccessManagementServiceException.USER_ID_IS_LOCKED":
                case "LoginServiceException.USER_ID_IS_BLOCKED":
                case "SecurityKeyServiceException.USER_ID_IS_LOCKED":
                    viewState.onAccountLockedError();
                    break;
                case "LoginServiceException.LOGIN_FAILED_TECHNICAL_ERROR":
                case "MobileAuthenticationServiceException.TECHNICAL_ERROR":
                    viewState.onTimeOutError();
                    break;
                // handleError passes exception messages here, so an exception whose message is
                // exactly timeout also lands on onTimeOutError.
                case "timeout":
                    viewState.onTimeOutError();
                    break;
                case "SecurityException.WRONG_ORGANIZATION":
                    viewState.onErrorBadUser();
                    break;
                case "SecurityException.TOKEN_IS_INVALID":
                    viewState.onErrorBadUser();
                    break;
                // A bare code without a class prefix, matched exactly as written.
                case "OIDC-10":
                    viewState.onServiceUnavailable();
                    break;
                case "CodedError.UNKNOWN_ERROR":
                    viewState.onServiceUnavailable();
                    break;
                case "AccessManagementServiceException.CONTRACT_IS_MISSING":
                case "SecurityKeyServiceException.CONTRACT_IS_MISSING":
                case "LoginServiceException.CONTRACT_IS_MISSING":
                    viewState.onErrorBadUser();
                    break;
                case "LoginServiceException.LOGIN_FAILED":
                    viewState.onErrorBadUser();
                    break;
                case "SecurityException.UNSUPPORTED_API_VERSION":
                    viewState.onErrorAppOld();
                    break;
                case "SecurityException.PASSWORD_CHANGE_FORCED":
                    viewState.onPasswordNeedsToBeChangedError();
                    break;
                case "SecurityException.BANK_LOGIN_FORBIDDEN":
                    viewState.onErrorServer();
                    break;
                case "MobileAuthenticationServiceException.DEVICE_MAX_LIMIT":
                case "MobileAuthenticationServiceException.TOKEN_MAXIMUM_LIMIT":
                    viewState.onMaxLimitDevices();
                    break;
                case "SecurityException.INVALID_CLIENT_VERSION":
                    viewState.onErrorAppOld();
                    break;
                case "AccessManagementServiceException.INVALID_PASSWORD":
                    viewState.onErrorBadUser();
                    break;
                // Any unlisted code ends here, including the single-space default from
                // extractErrorName.
                default:
                    viewState.onErrorServer();
                    break;
            }
        }
    }
}
