package prinera.hiq.ru.app.screens.registration.tan.login;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.registration.RegistrationViewState;

/**
 * Supplies the view state that keeps the login page's commands for the fragment.
 */
public class LoginPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RegistrationViewState();
    }
}
