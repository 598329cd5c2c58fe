package prinera.hiq.ru.app.screens.menu.main;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

/**
 * Supplies the view state that keeps the main menu's commands for the fragment.
 */
public class MainMenuPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new MainMenuViewState();
    }
}
