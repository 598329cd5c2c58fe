/*
 * Static setter that stores a VerificationInteractorContract in a VerificationPresenter's
 * verificationRepository field.
 */
package util.device2;

import prinera.hiq.ru.app.screens.verification.activity.VerificationPresenter;

public final class VerificationPresenterBinder {
    public static void setInteractor(VerificationPresenter instance, VerificationInteractorContract verificationRepository) {
        instance.verificationRepository = verificationRepository;
    }
}
