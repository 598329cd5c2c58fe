package util.base;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * Base view of the verification request pages: the Swedish title, and the step to the PIN screen,
 * which runs once and is not replayed when a view reattaches.
 */
public interface BaseView extends MvpView {

    void changeTitle();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openPinCodeScreen();
}
