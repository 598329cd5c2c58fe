/*
 * Declares three view calls on top of the base view, each with a Moxy strategy that decides how
 * the call is kept for views attached later.
 */
package util.landing;

import androidx.fragment.app.Fragment;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import util.mvp.BaseMvpView;

public interface WelcomeView extends BaseMvpView {

    @StateStrategyType (OneExecutionStateStrategy.class)
    void showBottomPopupFragment(Fragment fragment);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void changeTitle();

    /**
     * With SkipStrategy nothing is queued, so a call made while no view is attached is lost.
     */
    @StateStrategyType(SkipStrategy.class)
    void nextFragmentWithAnimation(Fragment fragment);
}
