/*
 * Gives Moxy a PlaceTextViewState as InstructionsPresenter's view state, which relays placeText
 * calls to the page.
 */
package prinera.hiq.ru.app.screens.menu.instruction;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.instructions.PlaceTextViewState;

public class InstructionsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new PlaceTextViewState();
    }
}
