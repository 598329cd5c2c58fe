/*
 * Static setters that each write one dependency into a SplashPresenter field: setNavigator sets
 * deviceChecker, setInteractor sets deviceInfoStore and setStringProvider sets credentialStore.
 */
package util.splash;

import prinera.hiq.ru.app.screens.general.splash.SplashPresenter;

import util.auth7.AccountStoreApi;
import util.auth7.SecurityChecker;
import util.errors.PreferenceStore;

public final class SplashPresenterBinder {
    public static void setNavigator(SplashPresenter instance, SecurityChecker deviceChecker) {
        instance.deviceChecker = deviceChecker;
    }

    public static void setInteractor(SplashPresenter instance, PreferenceStore deviceInfoStore) {
        instance.deviceInfoStore = deviceInfoStore;
    }

    public static void setStringProvider(SplashPresenter instance, AccountStoreApi credentialStore) {
        instance.credentialStore = credentialStore;
    }
}
