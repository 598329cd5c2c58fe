package util.registration;

import prinera.hiq.ru.app.screens.registration.activity.RegistrationPresenter;

import util.errors.PreferenceStore;

/**
 * Static helpers that write dependencies straight into public fields of the presenter, replacing
 * any earlier value.
 */
public final class PresenterBinder2 {

    /**
     * Injects the settings store into the presenter.
     */
    public static void bindRouter(RegistrationPresenter presenter, PreferenceStore component) {
        // Despite the method name, what is stored here is a preference store, not a router.
        presenter.settings = component;
    }

    /**
     * Injects the registration gateway into the presenter.
     */
    public static void bindInteractor(RegistrationPresenter presenter, RegistrationGateway component) {
        presenter.registrationApi = component;
    }
}
