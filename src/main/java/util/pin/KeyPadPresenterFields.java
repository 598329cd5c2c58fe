/*
 * Assigns a KeyPadPresenter's three collaborators from outside, each static setter writing one
 * field directly: deviceHelper gets the FingerprintAuth, pinService the OtpSource and otpService
 * the VerificationInteractorContract.
 */
package util.pin;

import prinera.hiq.ru.app.screens.general.pin.KeyPadPresenter;

import util.auth7.FingerprintAuth;
import util.auth7.OtpSource;
import util.device2.VerificationInteractorContract;

public final class KeyPadPresenterFields {
    public static void setNavigator(KeyPadPresenter instance, FingerprintAuth value) {
        instance.deviceHelper = value;
    }

    public static void setInteractor(KeyPadPresenter instance, OtpSource value) {
        instance.pinService = value;
    }

    public static void setValidator(KeyPadPresenter instance, VerificationInteractorContract value) {
        instance.otpService = value;
    }
}
