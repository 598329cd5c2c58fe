/*
 * Declares the commands a presenter sends to the fingerprint-done screen, on top of the base
 * view's navigation and fragment methods.
 */
package util.fingerprintdone;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import util.mvp.BaseMvpView;

public interface FingerprintDoneView extends BaseMvpView {

    void showFingerprintFailure();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showVerificationMainPage();

    void showFingerprintSuccess();

    void changeTitle();
}
