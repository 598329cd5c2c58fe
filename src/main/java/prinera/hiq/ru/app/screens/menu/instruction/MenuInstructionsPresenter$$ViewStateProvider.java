/*
 * Gives Moxy an EmptyViewState as the view state for MenuInstructionsPresenter.
 */
package prinera.hiq.ru.app.screens.menu.instruction;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.instructions.EmptyViewState;

public class MenuInstructionsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new EmptyViewState();
    }
}
