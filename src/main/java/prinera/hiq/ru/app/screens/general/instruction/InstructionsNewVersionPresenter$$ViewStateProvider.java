/*
 * Supplies the Moxy view state for InstructionsNewVersionPresenter, creating a new
 * InstructionsViewState on each call; the presenter's getViewState() commands go to that object.
 */
package prinera.hiq.ru.app.screens.general.instruction;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.navigation.InstructionsViewState;

public class InstructionsNewVersionPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new InstructionsViewState();
    }
}
