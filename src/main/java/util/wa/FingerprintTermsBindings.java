/*
 * Static setters that place a FingerprintAuth and a PreferenceStore into fields of a
 * FingerprintTermsPresenter; each call overwrites whatever that field held.
 */
package util.wa;

import prinera.hiq.ru.app.screens.general.fingerprint.terms.FingerprintTermsPresenter;

import util.auth7.FingerprintAuth;
import util.errors.PreferenceStore;

public final class FingerprintTermsBindings {

    public static void bindRouter(FingerprintTermsPresenter instance, FingerprintAuth helper) {
        instance.fingerprintStatus = helper;
    }

    public static void bindNavigator(FingerprintTermsPresenter instance, PreferenceStore helper) {
        instance.localeStore = helper;
    }
}
