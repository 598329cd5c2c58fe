/*
 * Gives the MVP library a new RegistrationViewState for NamingAccountPresenter, which buffers view
 * commands and replays them to attached views.
 */
package prinera.hiq.ru.app.screens.registration.profile.naming;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.registration2.RegistrationViewState;

public class NamingAccountPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RegistrationViewState();
    }
}
