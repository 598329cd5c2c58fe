package util.ftnready;

import prinera.hiq.ru.app.screens.registration.ftn.ready.FTNReadyPresenter;

import util.auth8.ActivityModel;

/**
 * Sets the fields of FTNReadyPresenter that the component injects.
 */
public final class FTNReadyPresenterInjector {

    public static void injectRegistrationInteractor(FTNReadyPresenter instance, ActivityModel value) {
        instance.secretStorage = value;
    }
}
