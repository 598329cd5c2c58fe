/*
 * Gives Moxy a new FingerprintTermsViewState to hold and replay view commands for
 * FingerprintTermsPresenter.
 */
package prinera.hiq.ru.app.screens.general.fingerprint.terms;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.wa.FingerprintTermsViewState;

public class FingerprintTermsPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new FingerprintTermsViewState();
  }
}
