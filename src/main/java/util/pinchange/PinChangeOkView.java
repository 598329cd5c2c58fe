package util.pinchange;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * View of the page shown after a PIN change. Opening verification is one-shot, so it is not run
 * again when a view reattaches.
 */
public interface PinChangeOkView extends MvpView {

    void showSwedishLogo();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openVerificationAfterChange();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openVerificationScreen();
}
