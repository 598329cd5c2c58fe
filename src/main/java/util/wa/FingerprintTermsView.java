/*
 * Moxy view contract for this screen; showCheckPin is run once and is not replayed to views that
 * attach later.
 */
package util.wa;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import util.mvp.BaseMvpView;

public interface FingerprintTermsView extends BaseMvpView {

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showCheckPin();

    void changeTitle();
}
