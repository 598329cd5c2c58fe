package util.ob;

import androidx.fragment.app.Fragment;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The registration done page: the Swedish logo, the fingerprint offer and the step that follows.
 */
public interface DonePageView extends MvpView {

    void showLogo();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showFingerprintDialog();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openVerification();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void replaceFragment(Fragment f);
}
