package util.verification;

import prinera.hiq.ru.app.screens.verification.login.LoginVerificationPresenter;

import util.errors.PreferenceStore;

public final class NavigatorBinder {

    // Injects the preference store into the presenter's field.
    public static void setPreferences(LoginVerificationPresenter presenter, PreferenceStore preferenceStore) {
        // Overwrites any store the presenter already holds; later reads of presenter.preferences
        // see this one.
        presenter.preferences = preferenceStore;
    }
}
