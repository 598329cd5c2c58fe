/*
 * Assigns a KeyPadChangePresenter's collaborators from outside: setNavigator puts a
 * FingerprintAuth into otpHelper and setInteractor puts an OtpSource into pinService.
 */
package util.pin;

import prinera.hiq.ru.app.screens.general.pin.KeyPadChangePresenter;

import util.auth7.FingerprintAuth;
import util.auth7.OtpSource;

public final class KeyPadChangePresenterFields {
    public static void setNavigator(KeyPadChangePresenter instance, FingerprintAuth value) {
        instance.otpHelper = value;
    }

    public static void setInteractor(KeyPadChangePresenter instance, OtpSource value) {
        instance.pinService = value;
    }
}
