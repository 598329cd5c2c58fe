package util.views;

import androidx.fragment.app.Fragment;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * View of the error screens. Navigation and the settings screens are one-shot, so they are not
 * run again when a view reattaches.
 */
public interface ErrorView extends MvpView {

    void showSwedishTitle();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openAppSettings();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openSecuritySettings();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openPlayStore();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void navigateToVerification();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void navigateToSplash();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void navigateToRegistration();

    @StateStrategyType(SkipStrategy.class)
    void openFragment(Fragment fragment);
}
