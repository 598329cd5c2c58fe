package util.language;

import prinera.hiq.ru.app.screens.menu.language.WelcomePageSelectLanguagePresenter;

import util.errors.PreferenceStore;

/**
 * Sets the fields of WelcomePageSelectLanguagePresenter that the component injects.
 */
public final class WelcomePageSelectLanguagePresenterInjector {

    public static void injectPreferenceStore(WelcomePageSelectLanguagePresenter instance, PreferenceStore value) {
        instance.prefs = value;
    }
}
