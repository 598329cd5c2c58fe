/*
 * Supplies Moxy with a new PinViewState, the object that holds and replays commands for the PIN
 * view, on each request.
 */
package prinera.hiq.ru.app.screens.general.pin;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.pin.PinViewState;

public class KeyPadChangePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PinViewState();
    }
}
