package prinera.hiq.ru.app.screens.registration.activity;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.registration3.RegistrationViewState;

/**
 * Supplies the view state that Moxy uses to buffer and replay RegistrationView commands.
 */
public class RegistrationPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RegistrationViewState();
    }
}
