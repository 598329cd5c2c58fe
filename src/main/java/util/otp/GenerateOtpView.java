/*
 * Declares the commands a presenter sends to the screen that requests a one-time code: validation
 * messages, loading and button state, header text and moving on.
 */
package util.otp;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import util.mvp.BaseMvpView;
import util.view.BaseView;

public interface GenerateOtpView extends BaseMvpView, BaseView {

    void showPhoneNumberInvalid();

    /**
     * Marked one-execution so that a view attaching later is not sent to the next activity again.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void nextActivity(String callback);

    void showNoConnectionDialog();

    void showLoading();

    void showPhoneNumberMissing();

    void hideButton();

    @Override
    void showKeyError();

    void showButton();

    void setHeaderText(String text);

    void onError();
}
