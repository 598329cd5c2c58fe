/*
 * Gives Moxy a new FingerprintViewState for MenuDeleteProfilePresenter, so the presenter's
 * getViewState() calls go through that object.
 */
package prinera.hiq.ru.app.screens.menu.delete.profile;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.fingerprint2.FingerprintViewState;

public class MenuDeleteProfilePresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FingerprintViewState();
    }
}
