/*
 * Gives Moxy a new LoginVerificationViewState, through which LoginVerificationPresenter's
 * getViewState() commands reach the fragment.
 */
package prinera.hiq.ru.app.screens.verification.login;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.verification.LoginVerificationViewState;

public class LoginVerificationPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new LoginVerificationViewState();
    }
}
