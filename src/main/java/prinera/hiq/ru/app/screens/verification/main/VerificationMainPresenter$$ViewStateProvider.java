/*
 * Builds the view state for VerificationMainPresenter: each getViewState call returns a new
 * VerificationViewState, which carries the presenter's view commands to its views.
 */
package prinera.hiq.ru.app.screens.verification.main;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.verification2.VerificationViewState;

public class VerificationMainPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    VerificationViewState viewState = new VerificationViewState();


    return viewState;
  }
}
