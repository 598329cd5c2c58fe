package util.otp;

import prinera.hiq.ru.app.screens.registration.tan.tan.OtpPagePresenter;

import util.auth8.ActivityModel;

/**
 * Sets the fields of OtpPagePresenter that the component injects.
 */
public final class OtpPagePresenterInjector {

    public static void injectRegistrationInteractor(OtpPagePresenter instance, ActivityModel value) {
        instance.registrationService = value;
    }
}
