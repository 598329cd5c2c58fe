/*
 * Gives Moxy the view state object through which this presenter's getViewState calls reach the
 * fragment.
 */
package prinera.hiq.ru.app.screens.menu.service;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.customerservice.MenuCustomerServiceViewState;

public class MenuCustomerServicePresenter$$ViewStateProvider extends ViewStateProvider {
    public MvpViewState<? extends MvpView> getViewState() {
        return new MenuCustomerServiceViewState();
    }
}
