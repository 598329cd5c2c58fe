package util.accessibility;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;

import util.errors.AccessibilityHelper;

/**
 * Sets the fields of AccessibilityPresenter that the component injects.
 */
public final class AccessibilityPresenterInjector {

    public static void injectAccessibilityHelper(AccessibilityPresenter instance, AccessibilityHelper value) {
        instance.accessibilityHelper = value;
    }
}
