package util.payments;

import prinera.hiq.ru.app.screens.verification.payments.PaymentsPresenter;

import util.errors.PreferenceStore;

/**
 * Sets the fields of PaymentsPresenter that the component injects.
 */
public final class PaymentsPresenterInjector {

    public static void injectPreferenceStore(PaymentsPresenter instance, PreferenceStore value) {
        instance.preferences = value;
    }
}
