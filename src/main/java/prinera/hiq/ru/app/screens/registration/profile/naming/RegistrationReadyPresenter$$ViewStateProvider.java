/*
 * Gives the MVP library a new DeviceCheckViewState for RegistrationReadyPresenter, which buffers
 * view commands and replays them to attached views.
 */
package prinera.hiq.ru.app.screens.registration.profile.naming;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.registration2.DeviceCheckViewState;

public class RegistrationReadyPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DeviceCheckViewState();
    }
}
