/*
 * Declares what the SMS one-time-code entry screen can be told to do: show errors, show or hide
 * progress, move to the next screen, or restart code generation, on top of the inherited PIN entry
 * callbacks.
 */
package util.wb;

import androidx.fragment.app.Fragment;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import prinera.hiq.ru.app.entities.LinkEntity;
import prinera.hiq.ru.app.network.errors.APIError;

import util.mvp.PinEntryListener;

public interface EnterSmsView extends MvpView, PinEntryListener {

    void serviceUnavailableError();

    void showServerError();

    void otpExpired();

    void onApiError(APIError error);

    /**
     * Marked for single delivery, so a view that attaches or is recreated later does not repeat
     * this navigation once it has run.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void nextActivity(String firstValue, String secondValue, String thirdValue, String fourthValue);

    void nextFragmentWithAnimation(Fragment fragment);

    void onMaxLimitDevices();

    void hideError();

    void showProgress();

    void hideProgress();

    void showSmsOtpWrongTooManyTimes();

    void showSmsOtpWrong();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void startOTPGeneration(String state, String phoneNumber, String userName);

    void startFTNflow(LinkEntity entity, String firstValue);
}
