/*
 * Backs the PIN change confirmation screen. It picks the Swedish logo from the stored locale
 * preference and forwards the request to open verification after the change.
 */
package prinera.hiq.ru.app.screens.general.pin;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import prinera.hiq.ru.app.application.App;

import util.pinchange.PinChangeOkView;
import util.errors.PreferenceStore;

@InjectViewState
public class PinChangeOkPresenter extends MvpPresenter<PinChangeOkView> {

    @Inject
    public PreferenceStore preferences;

    public PinChangeOkPresenter() {
        App.getDiComponent().injectPinChangeOk(this);
    }

    public void showSwedishLogo() {
        if (isSwedishLocale()) {
            getViewState().showSwedishLogo();
        }
    }

    public void showChangeDone() {
        getViewState().openVerificationAfterChange();
    }

    /**
     * Returns true only when the key_locale preference exists and equals sv in any case, for
     * example SV. A missing value gives false.
     */
    public final boolean isSwedishLocale() {
        String matchingLang = preferences.getString("key_locale");

        if (matchingLang != null && matchingLang.equalsIgnoreCase("sv")) {
            return true;
        }
        return false;
    }

}
