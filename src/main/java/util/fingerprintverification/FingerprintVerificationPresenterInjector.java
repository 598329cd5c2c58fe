/*
 * A single static setter that stores the FingerprintAuth object in
 * FingerprintVerificationPresenter's fingerprintAuthenticator field, overwriting any earlier
 * value.
 */
package util.fingerprintverification;

import prinera.hiq.ru.app.screens.general.fingerprint.verification.FingerprintVerificationPresenter;

import util.auth7.FingerprintAuth;

/**
 * Sets the fields of FingerprintVerificationPresenter that the component injects.
 */
public final class FingerprintVerificationPresenterInjector {

    public static void injectFingerprintUseCase(FingerprintVerificationPresenter instance, FingerprintAuth value) {
        instance.fingerprintAuthenticator = value;
    }
}
