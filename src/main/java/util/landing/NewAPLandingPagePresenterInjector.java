/*
 * Writes dependencies straight into the presenter's fields, one field per method. Each call
 * overwrites any earlier value and does no null check.
 */
package util.landing;

import prinera.hiq.ru.app.screens.registration.selection.NewAPLandingPagePresenter;

import util.device2.VerificationInteractorContract;
import util.errors.PreferenceStore;

/**
 * Sets the fields of NewAPLandingPagePresenter that the component injects.
 */
public final class NewAPLandingPagePresenterInjector {

    public static void injectPreferenceStore(NewAPLandingPagePresenter instance, PreferenceStore value) {
        instance.preferences = value;
    }

    /**
     * Despite the method name, the value goes into the activationLockApi field.
     */
    public static void injectProfileManager(NewAPLandingPagePresenter instance, VerificationInteractorContract value) {
        instance.activationLockApi = value;
    }
}
