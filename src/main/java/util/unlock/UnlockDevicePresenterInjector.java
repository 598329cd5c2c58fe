/*
 * Static setters that place each dependency into a public field of UnlockDevicePresenter.
 */
package util.unlock;

import prinera.hiq.ru.app.screens.general.unlock.UnlockDevicePresenter;

import util.auth8.ActivityModel;
import util.errors.PreferenceStore;

/**
 * Sets the fields of UnlockDevicePresenter that the component injects.
 */
public final class UnlockDevicePresenterInjector {

    public static void injectPreferenceStore(UnlockDevicePresenter instance, PreferenceStore value) {
        instance.settings = value;
    }

    /**
     * The field names differ from the method names: this method fills tokenStore, and
     * injectPreferenceStore fills settings.
     */
    public static void injectRegistrationInteractor(UnlockDevicePresenter instance, ActivityModel value) {
        instance.tokenStore = value;
    }

    public static void injectUnlockInteractor(UnlockDevicePresenter instance, UnlockInteractor value) {
        instance.unlockInteractor = value;
    }
}
