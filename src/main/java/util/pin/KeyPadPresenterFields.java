/*
 * Fills a KeyPadPresenter's fingerprint, PIN and OTP dependencies from outside its class by direct
 * field writes.
 */
package util.pin;

import prinera.hiq.ru.app.screens.general.pin.KeyPadPresenter;

import util.auth7.FingerprintAuth;
import util.auth7.OtpSource;
import util.device2.VerificationInteractorContract;

/**
 * Each setter assigns the field it names.
 */
public final class KeyPadPresenterFields {
    public static void setFingerprintAuth(KeyPadPresenter instance, FingerprintAuth value) {
        instance.fingerprintAuth = value;
    }

    public static void setPinService(KeyPadPresenter instance, OtpSource value) {
        instance.pinService = value;
    }

    /**
     * No setter checks its value, so a null is stored as is, and the three calls may come in any
     * order.
     */
    public static void setOtpService(KeyPadPresenter instance, VerificationInteractorContract value) {
        instance.otpService = value;
    }
}
