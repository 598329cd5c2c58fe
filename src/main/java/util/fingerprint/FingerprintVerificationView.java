package util.fingerprint;

import androidx.annotation.StringRes;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * View of the fingerprint verification screen: error texts, the dialog that turns fingerprint use
 * off, and the successful result.
 */
public interface FingerprintVerificationView extends MvpView {

    void showError(String message);

    void showErrorResource(@StringRes int resId);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showEnableFingerprintDialog();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void onAuthenticationSucceeded(FingerprintResult result);
}
