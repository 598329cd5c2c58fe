/*
 * Supplies Moxy with a new WelcomePageSelectLanguageViewState, which records commands from
 * WelcomePageSelectLanguagePresenter and replays them to the view.
 */
package prinera.hiq.ru.app.screens.menu.language;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.language.WelcomePageSelectLanguageViewState;

public class WelcomePageSelectLanguagePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new WelcomePageSelectLanguageViewState();
    }
}
