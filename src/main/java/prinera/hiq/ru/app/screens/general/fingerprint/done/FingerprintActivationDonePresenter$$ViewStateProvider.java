/*
 * Supplies Moxy with a new FingerprintDoneViewState whenever FingerprintActivationDonePresenter
 * needs a view state.
 */
package prinera.hiq.ru.app.screens.general.fingerprint.done;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.fingerprintdone.FingerprintDoneViewState;

public class FingerprintActivationDonePresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new FingerprintDoneViewState();
  }
}
