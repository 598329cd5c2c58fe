/*
 * Moxy view contract for the SMS one-time-code screen. It extends MvpView and PinEntryListener and
 * covers the token request, error displays and onward navigation.
 */
package util.unlock;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import prinera.hiq.ru.app.network.errors.APIError;

import util.pin.PinEntryListener;

public interface SmsOtpView extends MvpView, PinEntryListener {
    void getAccessToken(String smsOtp);
    void showServerError();
    void onApiError(APIError error);
    void onMaxLimitDevices();
    void showSmsOtpWrongTooManyTimes();
    void showSmsOtpWrong();
    /**
     * One-execution strategy: navigation is delivered once and is not replayed when a view
     * reattaches.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void nextActivity(String phone, String accessToken, String cachePwd);
}
