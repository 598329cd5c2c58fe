/*
 * Tells Moxy which view state SmsErrorPresenter uses, returning a new SmsErrorViewState on every
 * getViewState call.
 */
package prinera.hiq.ru.app.screens.general.errors;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.views.SmsErrorViewState;

public class SmsErrorPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new SmsErrorViewState();
  }
}
