/*
 * Gives Moxy the view state for FingerprintVerificationPresenter, so every command sent through
 * getViewState() passes through FingerprintVerificationViewState.
 */
package prinera.hiq.ru.app.screens.general.fingerprint.verification;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import util.fingerprint.FingerprintVerificationViewState;

// Generated code from Moxy. Do not modify!
public class FingerprintVerificationPresenter$$ViewStateProvider extends ViewStateProvider {
  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    // A new view state is made on each call.
    return new FingerprintVerificationViewState();
  }
}
