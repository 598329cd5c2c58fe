/*
 * Hands Moxy a new UnlockDeviceViewState whenever the view state for RegisterDevicePresenter is
 * requested.
 */
package prinera.hiq.ru.app.screens.registration.ftn.enter.sms;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.unlock.UnlockDeviceViewState;

public class RegisterDevicePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new UnlockDeviceViewState();
    }
}
