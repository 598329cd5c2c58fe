/*
 * Gives Moxy the view state object through which the terms presenter's commands reach the
 * fragment.
 */
package prinera.hiq.ru.app.screens.menu.terms;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.terms.TermsViewState;

public class MenuTermsPresenter$$ViewStateProvider extends ViewStateProvider {
    public MvpViewState<? extends MvpView> getViewState() {
        return new TermsViewState();
    }
}
