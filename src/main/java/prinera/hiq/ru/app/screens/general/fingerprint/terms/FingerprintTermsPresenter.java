/*
 * Presenter for the fingerprint terms screen. Using its injected fingerprint and locale stores, it
 * sets the Swedish title and opens the PIN check only when fingerprint use is available.
 */
package prinera.hiq.ru.app.screens.general.fingerprint.terms;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import prinera.hiq.ru.app.application.App;

import util.auth7.FingerprintAuth;
import util.errors.PreferenceStore;
import util.wa.FingerprintTermsView;

@InjectViewState
public class FingerprintTermsPresenter extends MvpPresenter<FingerprintTermsView> {
  @Inject public FingerprintAuth fingerprintStatus;
  @Inject public PreferenceStore localeStore;

  public FingerprintTermsPresenter() {
    App.getDiComponent().injectFingerprintTerms(this);
  }

  public void applySwedishLogo() {
    if (isSwedishLocale()) {
      getViewState().changeTitle();
    }
  }

  public boolean isSwedishLocale(){
    String currentLocale = localeStore.getString("key_locale");
    return currentLocale != null && currentLocale.equalsIgnoreCase("sv");
  }

  public void openPinCodeIfAvailable() {
    // When canUseFingerprint is false, nothing is sent to the view, so pressing proceed has no
    // visible effect.
    if (fingerprintStatus.canUseFingerprint()) {
      getViewState().showCheckPin();
    }
  }
}
