/*
 * Presenter for the payments verification view: once the constructor has injected the preference
 * store, it switches the title for a Swedish locale and turns the verify action into opening the
 * PIN code screen.
 */
package prinera.hiq.ru.app.screens.verification.payments;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import prinera.hiq.ru.app.application.App;

import util.errors.PreferenceStore;
import util.base.BaseView;

@InjectViewState
public class PaymentsPresenter extends MvpPresenter<BaseView> {

    @Inject public PreferenceStore preferences;
    public PaymentsPresenter() {
        App.getDiComponent().injectPayments(this);
    }

    public void applySwedishLogo() {

        String lang = preferences.getString("key_locale");

        if (lang != null && lang.equalsIgnoreCase("sv")) {
            getViewState().changeTitle();
        }
    }

    public void onVerifyClicked() {
        getViewState().openPinCodeScreen();
    }
}
