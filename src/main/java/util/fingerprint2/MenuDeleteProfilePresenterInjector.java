/*
 * Static setters for MenuDeleteProfilePresenter: the fingerprint auth object goes into the
 * profileRemover field and the account store into profileManager, with no checks on either
 * argument.
 */
package util.fingerprint2;

import prinera.hiq.ru.app.screens.menu.delete.profile.MenuDeleteProfilePresenter;

import util.auth7.AccountStoreApi;
import util.auth7.FingerprintAuth;

/**
 * Sets the fields of MenuDeleteProfilePresenter that the component injects.
 */
public final class MenuDeleteProfilePresenterInjector {

    public static void injectFingerprintUseCase(MenuDeleteProfilePresenter instance, FingerprintAuth value) {
        instance.profileRemover = value;
    }

    public static void injectProfileStore(MenuDeleteProfilePresenter instance, AccountStoreApi value) {
        instance.profileManager = value;
    }
}
