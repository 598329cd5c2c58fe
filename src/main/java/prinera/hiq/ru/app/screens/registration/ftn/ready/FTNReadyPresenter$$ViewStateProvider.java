/*
 * Hands Moxy a new FTNReadyViewState whenever the view state for FTNReadyPresenter is requested.
 */
package prinera.hiq.ru.app.screens.registration.ftn.ready;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.ftnready.FTNReadyViewState;

public class FTNReadyPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FTNReadyViewState();
    }
}
