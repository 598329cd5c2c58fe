/*
 * Writes dependencies straight into the fields of a given SplashPresenter, one static setter per
 * field, so injection can happen after the presenter is built rather than through its constructor.
 */
package util.splash;

import prinera.hiq.ru.app.screens.general.splash.SplashPresenter;

import util.auth7.AccountStoreApi;
import util.auth7.SecurityChecker;
import util.errors.PreferenceStore;

public final class SplashPresenterBinder {
    /**
     * Stores the security checker in deviceChecker.
     */
    public static void setDeviceChecker(SplashPresenter instance, SecurityChecker deviceChecker) {
        instance.deviceChecker = deviceChecker;
    }

    /**
     * Stores the preference store in deviceInfoStore.
     */
    public static void setDeviceInfoStore(SplashPresenter instance, PreferenceStore deviceInfoStore) {
        instance.deviceInfoStore = deviceInfoStore;
    }

    public static void setCredentialStore(SplashPresenter instance, AccountStoreApi credentialStore) {
        instance.credentialStore = credentialStore;
    }
}
