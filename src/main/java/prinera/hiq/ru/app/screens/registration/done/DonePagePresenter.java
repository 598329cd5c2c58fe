/*
 * Decides what the done screen shows and where it leads, using the injected fingerprint checker
 * and preference store. Commands reach the view only through getViewState. The constructor fills
 * both @Inject fields from the app's DI component, so App.getDiComponent must be ready before the
 * presenter is created.
 */
package prinera.hiq.ru.app.screens.registration.done;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.screens.general.fingerprint.done.FingerprintActivationDoneFragment;
import prinera.hiq.ru.app.screens.general.fingerprint.terms.FingerprintTermsFragment;

import util.auth7.FingerprintAuth;
import util.errors.PreferenceStore;
import util.ob.DonePageView;

@InjectViewState
public class DonePagePresenter extends MvpPresenter<DonePageView> {

    @Inject
    public FingerprintAuth deviceChecker;

    @Inject
    public PreferenceStore preferences;

    public DonePagePresenter() {
        App.getDiComponent().injectDonePage(this);
    }

    public void openFingerprintFlow(boolean isEnable) {
        // true opens the fingerprint terms screen. false, which the fragment also sends when the
        // dialog is cancelled, opens the activation-done screen.
        if (isEnable) {
            getViewState().replaceFragment(new FingerprintTermsFragment());
        } else {
            getViewState().replaceFragment(new FingerprintActivationDoneFragment());
        }
    }

    public void showLogoIfSwedish() {
        boolean isSwedish = isSwedishLocale();
        if (isSwedish) {
            getViewState().showLogo();
        }
    }

    public boolean isSwedishLocale(){
        String locale = preferences.getString("key_locale");
        // The comparison ignores case, so "sv" and "SV" both match. A missing key gives null and
        // so false.
        return locale != null && locale.equalsIgnoreCase("sv");
    }

    public void routeAfterDeviceInfo(int deviceInfoResult) {
        // Fingerprint is offered only for result 0 on a device that can use it. Any other result,
        // or 0 without fingerprint support, opens verification.
        if (deviceInfoResult == 0 && deviceChecker.canUseFingerprint()) {
            getViewState().showFingerprintDialog();
        } else {
            getViewState().openVerification();
        }

    }

}
