package util.landing;

import androidx.fragment.app.Fragment;

import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import util.mvp.BaseMvpView;

public interface WelcomeView extends BaseMvpView {

    /**
     * Shown once per call and not replayed when the view is recreated.
     */
    @StateStrategyType (OneExecutionStateStrategy.class)
    void showBottomPopupFragment(Fragment fragment);
}
