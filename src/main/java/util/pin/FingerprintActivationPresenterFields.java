/*
 * Gives the presenter its FingerprintAuth by assigning the fingerprintService field directly, with
 * no check.
 */
package util.pin;

import prinera.hiq.ru.app.screens.general.pin.FingerprintActivationPresenter;

import util.auth7.FingerprintAuth;

public final class FingerprintActivationPresenterFields {
    public static void setFingerprintService(FingerprintActivationPresenter instance, FingerprintAuth value) {
        instance.fingerprintService = value;
    }
}
