/*
 * Gives Moxy a new DonePageViewState each time it asks for the view-state object of
 * DonePagePresenter.
 */
package prinera.hiq.ru.app.screens.registration.done;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.ob.DonePageViewState;

public class DonePagePresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DonePageViewState();
    }
}
