/*
 * Injects the given ActivityModel into the presenter by writing its dataSource field directly, so
 * a second call replaces the first.
 */
package util.otp;

import prinera.hiq.ru.app.screens.registration.send.sms.GenerateOTPPresenter;

import util.auth8.ActivityModel;

public final class GenerateOtpPresenterBinder {
    public static void bindSmsSender(GenerateOTPPresenter presenter, ActivityModel smsSender) {
        presenter.dataSource = smsSender;
    }

}
