/*
 * Static setters that place the registration interactor and the activity model into public fields
 * of EnterNetbankIdPresenter.
 */
package util.username;

import prinera.hiq.ru.app.screens.registration.ftn.username.EnterNetbankIdPresenter;

import util.auth8.ActivityModel;
import util.registration.RegistrationInteractor;

/**
 * Sets the fields of EnterNetbankIdPresenter that the component injects.
 */
public final class EnterNetbankIdPresenterInjector {

    /**
     * The RegistrationInteractor goes into the field named repository, and the ActivityModel below
     * goes into storage.
     */
    public static void injectNetbankRegistrationUseCase(EnterNetbankIdPresenter instance, RegistrationInteractor value) {
        instance.repository = value;
    }

    public static void injectRegistrationInteractor(EnterNetbankIdPresenter instance, ActivityModel value) {
        instance.storage = value;
    }
}
