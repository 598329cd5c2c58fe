/*
 * Supplies FingerprintActivationDonePresenter with its dependencies by writing the presenter's
 * fields directly. Each static method sets one field and returns, so the calls can come in any
 * order, and a repeated call replaces the earlier value.
 */
package util.fingerprintdone;

import prinera.hiq.ru.app.screens.general.fingerprint.done.FingerprintActivationDonePresenter;

import util.auth7.AccountStoreApi;
import util.errors.PreferenceStore;

public final class FingerprintDonePresenterBinder {
    /**
     * Stores the given PreferenceStore in the presenter's localeStore field, replacing any value
     * set before.
     */
    public static void bindResultModel(FingerprintActivationDonePresenter presenter,
                                       PreferenceStore localeStore) {
        presenter.localeStore = localeStore;
    }

    public static void bindRouter(FingerprintActivationDonePresenter presenter,
                                  AccountStoreApi fingerprintSettings) {
        presenter.fingerprintSettings = fingerprintSettings;
    }
}
