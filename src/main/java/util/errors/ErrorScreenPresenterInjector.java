/*
 * Static setters that write a preference store and an account store straight into
 * ErrorScreenPresenter's fields, with no null checks.
 */
package util.errors;

import prinera.hiq.ru.app.screens.general.errors.ErrorScreenPresenter;

import util.auth7.AccountStoreApi;

/**
 * Sets the fields of ErrorScreenPresenter that the component injects.
 */
public final class ErrorScreenPresenterInjector {

    public static void injectPreferenceStore(ErrorScreenPresenter instance, PreferenceStore value) {
        instance.preferences = value;
    }

    public static void injectProfileStore(ErrorScreenPresenter instance, AccountStoreApi value) {
        // The account store lands in the field named profileManager.
        instance.profileManager = value;
    }
}
