package util.login;

import prinera.hiq.ru.app.screens.registration.tan.login.RegistrationFragment;

import util.errors.AccessibilityHelper;

/**
 * Writes the key-card login page's dependency into its public field.
 */
public final class RegistrationFragmentInjector {

    public static void injectAccessibilityHelper(RegistrationFragment instance, AccessibilityHelper accessibilityHelper) {
        instance.accessibilityHelper = accessibilityHelper;
    }
}
