package util.done;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The page shown once a request is verified: the Swedish title and the way back to verification.
 */
public interface VerificationDoneView extends MvpView {

    void showSwedishTitle();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openVerification();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openVerificationWithChange();
}
