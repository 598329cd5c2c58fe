/*
 * Reads the stored locale to decide whether the completion view shows the Swedish title, and
 * forwards openVerification requests to the view.
 */
package prinera.hiq.ru.app.screens.verification.done;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import prinera.hiq.ru.app.application.App;

import util.done.VerificationDoneView;
import util.errors.PreferenceStore;

@InjectViewState
public class VerificationDonePresenter extends MvpPresenter<VerificationDoneView> {

    @Inject
    public PreferenceStore storage;

    public VerificationDonePresenter() {
        App.getDiComponent().injectVerificationDone(this);
    }

    public void applyLocale() {
        String userLocale = storage.getString("key_locale");
        // Case-insensitive, so "SV" also matches; a missing key returns null and keeps the default
        // title.
        if (userLocale != null && userLocale.equalsIgnoreCase("sv")) {
            getViewState().showSwedishTitle();
        }
    }

    public void openVerification() {
        getViewState().openVerification();
    }
}
