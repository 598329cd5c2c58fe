package util.errors;

import prinera.hiq.ru.app.screens.general.errors.SmsErrorPresenter;

/**
 * Sets the fields of SmsErrorPresenter that the component injects.
 */
public final class SmsErrorPresenterInjector {

    public static void injectPreferenceStore(SmsErrorPresenter instance, PreferenceStore value) {
        instance.preferenceStore = value;
    }
}
