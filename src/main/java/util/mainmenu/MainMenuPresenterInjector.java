package util.mainmenu;

import prinera.hiq.ru.app.screens.menu.main.MainMenuPresenter;

import util.auth7.AccountStoreApi;
import util.auth7.FingerprintAuth;
import util.device.SecurityInfo;
import util.device2.VerificationInteractorContract;
import util.errors.AccessibilityHelper;
import util.errors.PreferenceStore;
import util.mvp.LinkStore;

/**
 * Sets the fields of MainMenuPresenter that the component injects.
 */
public final class MainMenuPresenterInjector {

    public static void injectPreferenceStore(MainMenuPresenter instance, PreferenceStore value) {
        instance.preferenceStore = value;
    }

    public static void injectSecurityInfo(MainMenuPresenter instance, SecurityInfo value) {
        instance.securityInfo = value;
    }

    public static void injectProfileStore(MainMenuPresenter instance, AccountStoreApi value) {
        instance.profileStore = value;
    }

    public static void injectFingerprintUseCase(MainMenuPresenter instance, FingerprintAuth value) {
        instance.fingerprintUseCase = value;
    }

    public static void injectAccessibilityHelper(MainMenuPresenter instance, AccessibilityHelper value) {
        instance.accessibilityHelper = value;
    }

    public static void injectSchedulerProvider(MainMenuPresenter instance, LinkStore value) {
        instance.schedulerProvider = value;
    }

    public static void injectLinkLoader(MainMenuPresenter instance, VerificationInteractorContract value) {
        instance.linkLoader = value;
    }
}
