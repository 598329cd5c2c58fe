/*
 * Gives Moxy a FingerprintActivationViewState, through which FingerprintActivationPresenter's
 * getViewState commands reach the view.
 */
package prinera.hiq.ru.app.screens.general.pin;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.pin.FingerprintActivationViewState;

public class FingerprintActivationPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FingerprintActivationViewState();
    }
}
