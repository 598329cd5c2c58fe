package util.pin;

import prinera.hiq.ru.app.screens.general.pin.KeyPadChangePresenter;

import util.auth7.FingerprintAuth;
import util.auth7.OtpSource;

/**
 * Static setters that write straight into the presenter fields they name.
 */
public final class KeyPadChangePresenterFields {
    public static void setFingerprintAuth(KeyPadChangePresenter instance, FingerprintAuth value) {
        instance.fingerprintAuth = value;
    }

    public static void setPinService(KeyPadChangePresenter instance, OtpSource value) {
        instance.pinService = value;
    }
}
