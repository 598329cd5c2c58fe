/*
 * Static setters that write the component's accessibility helper and profile store straight into
 * the presenter's fields. Each one overwrites any earlier value and does no null check.
 */
package util.changeprofile;

import prinera.hiq.ru.app.screens.menu.change.profile.ChangeActiveProfilePresenter;

import util.auth7.AccountStoreApi;
import util.errors.AccessibilityHelper;

/**
 * Sets the fields of ChangeActiveProfilePresenter that the component injects.
 */
public final class ChangeActiveProfilePresenterInjector {

    public static void injectAccessibilityHelper(ChangeActiveProfilePresenter instance, AccessibilityHelper value) {
        instance.accessibilityHelper = value;
    }

    public static void injectProfileStore(ChangeActiveProfilePresenter instance, AccountStoreApi value) {
        instance.profileStore = value;
    }
}
