/*
 * Gives the MVP library a new WelcomeViewState for NewAPLandingPagePresenter, which buffers view
 * commands and replays them to attached views.
 */
package prinera.hiq.ru.app.screens.registration.selection;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.landing.WelcomeViewState;

public class NewAPLandingPagePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new WelcomeViewState();
    }
}
