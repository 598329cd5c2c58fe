/*
 * Writes each injected dependency straight into a DonePagePresenter field. Nothing is checked, so
 * null is stored as is, and the fields must stay visible from this package.
 */
package util.done;

import prinera.hiq.ru.app.screens.registration.done.DonePagePresenter;

import util.auth7.FingerprintAuth;
import util.errors.PreferenceStore;

/**
 * Sets the fields of DonePagePresenter that the component injects.
 */
public final class DonePagePresenterInjector {

    public static void injectFingerprintUseCase(DonePagePresenter instance, FingerprintAuth value) {
        instance.deviceChecker = value;
    }

    public static void injectPreferenceStore(DonePagePresenter instance, PreferenceStore value) {
        instance.preferences = value;
    }
}
