/*
 * Returns a new UnlockViewState each time Moxy asks for a view state, so every call yields a
 * separate instance.
 */
package prinera.hiq.ru.app.screens.general.pin;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.device2.UnlockViewState;

public class KeyPadPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new UnlockViewState();
    }
}
