package prinera.hiq.ru.app.screens.menu.main;

import androidx.fragment.app.Fragment;

import moxy.MvpView;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

/**
 * The main menu: which profile rows it offers, and the page or step each row leads to.
 */
public interface MainMenuView extends MvpView {

    void showProfileItems(boolean visible);

    void showChangeProfile(boolean visible);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openPage(Fragment fragment);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void goBack();
}
