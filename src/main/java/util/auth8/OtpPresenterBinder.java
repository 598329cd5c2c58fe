package util.auth8;

import prinera.hiq.ru.app.screens.registration.tan.tan.OtpPagePresenter;

/**
 * Sets the presenter's registrationService field to the given model.
 */
public final class OtpPresenterBinder {
    public static void injectPresenter(final OtpPagePresenter presenter, final ActivityModel model) {
        presenter.registrationService = model;
    }


}
