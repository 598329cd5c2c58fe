/*
 * Supplies PaymentsPresenter's view state: each getViewState call returns a new PaymentsViewState,
 * which carries the presenter's commands to the payments view.
 */
package prinera.hiq.ru.app.screens.verification.payments;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.payments.PaymentsViewState;

public class PaymentsPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    PaymentsViewState viewState = new PaymentsViewState();

    
    return viewState;
  }
}
