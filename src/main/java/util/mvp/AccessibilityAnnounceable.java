/*
 * Moxy view contract with a single title announcement command; OneExecutionStateStrategy keeps
 * that command queued until it has been delivered once, then drops it.
 */
package util.mvp;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface AccessibilityAnnounceable extends MvpView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void announceViewTitle();
}
