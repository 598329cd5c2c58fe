/*
 * Static setters that hand dependencies to an FTNEnterSMSPresenter by writing its fields directly.
 */
package util.unlock;

import prinera.hiq.ru.app.screens.registration.ftn.enter.sms.FTNEnterSMSPresenter;

import util.device2.VerificationInteractorContract;
import util.auth8.ActivityModel;

public final class FtnEnterSmsInjector {

    public static void injectSecretStorage(FTNEnterSMSPresenter instance, ActivityModel data) {
        instance.secretStorage = data;
    }

    /**
     * Despite the method's name, the value lands in the presenter's appSettings field.
     */
    public static void injectDataSource(FTNEnterSMSPresenter instance, VerificationInteractorContract data) {
        instance.appSettings = data;
    }
}
