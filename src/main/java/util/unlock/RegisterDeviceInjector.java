/*
 * Static setter that writes an ActivityModel into the secretStorage field of a
 * RegisterDevicePresenter.
 */
package util.unlock;

import prinera.hiq.ru.app.screens.registration.ftn.enter.sms.RegisterDevicePresenter;

import util.auth8.ActivityModel;

public final class RegisterDeviceInjector {

    public static void injectSecretStorage(RegisterDevicePresenter instance, ActivityModel data) {
        instance.secretStorage = data;
    }
}
