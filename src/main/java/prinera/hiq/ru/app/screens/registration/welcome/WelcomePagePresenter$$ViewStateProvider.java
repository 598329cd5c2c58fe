/*
 * Supplies Moxy with the WelcomeViewState through which WelcomePagePresenter's getViewState()
 * calls reach the attached view.
 */
package prinera.hiq.ru.app.screens.registration.welcome;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.landing.WelcomeViewState;

public class WelcomePagePresenter$$ViewStateProvider
  extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {

    return new WelcomeViewState();
  }
}
