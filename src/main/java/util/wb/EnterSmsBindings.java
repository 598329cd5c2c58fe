/*
 * Static setters that place an ActivityModel and a VerificationInteractorContract into fields of
 * an EnterSMSPresenter; each call overwrites whatever that field held.
 */
package util.wb;

import prinera.hiq.ru.app.screens.registration.tan.enter.sms.EnterSMSPresenter;

import util.auth8.ActivityModel;
import util.device2.VerificationInteractorContract;

public final class EnterSmsBindings {

    public static void bindFirstHelper(EnterSMSPresenter instance, ActivityModel helper) {
        instance.authRepository = helper;
    }

    public static void bindSecondHelper(EnterSMSPresenter instance, VerificationInteractorContract helper) {
        instance.logger = helper;
    }
}
