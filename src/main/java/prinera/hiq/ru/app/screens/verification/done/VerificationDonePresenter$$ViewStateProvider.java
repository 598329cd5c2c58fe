/*
 * Gives Moxy a new VerificationDoneViewState on each call, which carries
 * VerificationDonePresenter's commands to its view.
 */
package prinera.hiq.ru.app.screens.verification.done;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.done.VerificationDoneViewState;

public class VerificationDonePresenter$$ViewStateProvider extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new VerificationDoneViewState();
  }
}
