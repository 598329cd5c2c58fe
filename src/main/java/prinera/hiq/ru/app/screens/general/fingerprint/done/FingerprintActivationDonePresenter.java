/*
 * Presenter for the fingerprint activation result screen. Its dependencies are injected in the
 * constructor. Each public action reads one stored value or simply forwards a command, telling the
 * view what to show or where to go.
 */
package prinera.hiq.ru.app.screens.general.fingerprint.done;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import prinera.hiq.ru.app.application.App;

import util.auth7.AccountStoreApi;
import util.errors.PreferenceStore;
import util.fingerprintdone.FingerprintDoneView;

@InjectViewState
public class FingerprintActivationDonePresenter
    extends MvpPresenter<FingerprintDoneView> {

  @Inject public AccountStoreApi fingerprintSettings;
  @Inject public PreferenceStore localeStore;

  public FingerprintActivationDonePresenter() {
    App.getDiComponent().injectFingerprintActivationDone(this);
  }

  public void applySwedishLogo() {
    if (isSwedishLocale()) {
      getViewState().changeTitle();
    }
  }

  public void showFingerprintState() {
    // The fingerprint setting is read on every call, so calling again after it changes shows the
    // updated success or failure text.
    if (fingerprintSettings.isFingerprintEnabled()) {
      getViewState().showFingerprintSuccess();
    } else {
      getViewState().showFingerprintFailure();
    }
  }

  public final boolean isSwedishLocale() {
    String currentLocale = localeStore.getString("key_locale");
    // Null yields false, and the comparison ignores case, so "SV" and "sv" both select Swedish.
    return currentLocale != null && currentLocale.equalsIgnoreCase("sv");
  }

  public void continueToVerification() {
    getViewState().showVerificationMainPage();
  }
}
