/*
 * Supplies the ErrorViewState that ErrorScreenPresenter's getViewState returns, through which its
 * commands reach the attached ErrorView.
 */
package prinera.hiq.ru.app.screens.general.errors;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.views.ErrorViewState;

public class ErrorScreenPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ErrorViewState();
    }
}
