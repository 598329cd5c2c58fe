/*
 * Hands a PreferenceStore to a WelcomePagePresenter by writing its preferences field directly.
 */
package util.landing;

import prinera.hiq.ru.app.screens.registration.welcome.WelcomePagePresenter;

import util.errors.PreferenceStore;

public final class PresenterBinder2 {
    public static void bindModel(WelcomePagePresenter welcomePagePresenter, PreferenceStore preferenceStore){
        welcomePagePresenter.preferences=preferenceStore;
    }
}
