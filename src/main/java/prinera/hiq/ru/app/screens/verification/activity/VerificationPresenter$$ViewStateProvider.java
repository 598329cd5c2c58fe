/*
 * Supplies the view state Moxy uses for VerificationPresenter's view, returning a new
 * PinChangeViewState on each call.
 */
package prinera.hiq.ru.app.screens.verification.activity;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.device2.PinChangeViewState;

public class VerificationPresenter$$ViewStateProvider extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new PinChangeViewState();
  }
}
