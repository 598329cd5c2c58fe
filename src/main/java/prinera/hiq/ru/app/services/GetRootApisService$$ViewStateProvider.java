/*
 * Supplies Moxy with a DeviceRegistrationViewState for GetRootApisService, which buffers that
 * presenter's view commands for attached views.
 */
package prinera.hiq.ru.app.services;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.mvp.DeviceRegistrationViewState;

public class GetRootApisService$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DeviceRegistrationViewState();
    }
}
