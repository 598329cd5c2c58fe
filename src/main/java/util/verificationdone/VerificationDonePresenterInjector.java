package util.verificationdone;

import prinera.hiq.ru.app.screens.verification.done.VerificationDonePresenter;

import util.errors.PreferenceStore;

/**
 * Sets the fields of VerificationDonePresenter that the component injects.
 */
public final class VerificationDonePresenterInjector {

    public static void injectPreferenceStore(VerificationDonePresenter instance, PreferenceStore value) {
        instance.storage = value;
    }
}
