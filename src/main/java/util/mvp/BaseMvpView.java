/*
 * Moxy view contract for showing or hiding navigation and displaying a fragment, each command with
 * its own delivery strategy.
 */
package util.mvp;

import androidx.fragment.app.Fragment;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface BaseMvpView extends MvpView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showNavigation();
    void hideNavigation();
    /**
     * With SkipStrategy the call reaches only the views attached at call time and is never queued
     * or replayed.
     */
    @StateStrategyType(SkipStrategy.class)
    void showFragment(Fragment fragment);
}
