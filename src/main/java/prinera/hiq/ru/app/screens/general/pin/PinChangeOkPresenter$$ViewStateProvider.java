/*
 * Hands Moxy a new PinChangeOkViewState on each request, giving the confirmation presenter a place
 * to queue view commands.
 */
package prinera.hiq.ru.app.screens.general.pin;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.pinchange.PinChangeOkViewState;

public class PinChangeOkPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PinChangeOkViewState();
    }
}
