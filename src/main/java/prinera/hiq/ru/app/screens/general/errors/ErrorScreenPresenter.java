/*
 * Drives an error screen through Moxy: it picks the view action that follows the user's error
 * button, clears stored accounts and preferences, and shows a Swedish title when the stored locale
 * asks for it. The constructor fills both injected fields, and every method below relies on that.
 * Commands reach the view through getViewState().
 */
package prinera.hiq.ru.app.screens.general.errors;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import prinera.hiq.ru.app.application.App;

import util.auth7.AccountStoreApi;
import util.errors.PreferenceStore;
import util.views.ErrorView;

@InjectViewState
public class ErrorScreenPresenter extends MvpPresenter<ErrorView> {

    @Inject public AccountStoreApi profileManager;
    @Inject public PreferenceStore preferences;

    /**
     * Injection runs here, before any other method can use profileManager or preferences.
     */
    public ErrorScreenPresenter() {
        App.getDiComponent().injectErrorScreen(this);
    }

    public void showSwedishTitleIfNeeded() {
        String localeSPValue = preferences.getString("key_locale");
        // The null check covers a missing locale. The match ignores case, so "SV" also shows the
        // Swedish title.
        if (localeSPValue != null && localeSPValue.equalsIgnoreCase("sv")) {
            getViewState().showSwedishTitle();
        }
    }

    public void clearSecureStorage() {
        try {
            // Accounts are cleared first. If clearAccounts throws, preferences.clear() is skipped
            // and the failure is only printed.
            profileManager.clearAccounts();
            preferences.clear();

        } catch (IdpSecureStorageException | PasswordManagerException | DeviceFingerprintException e) {
            e.printStackTrace();
        }
    }

    public void onErrorAction(int currentLayout, boolean startRegistration) {

        // startRegistration is checked before currentLayout, so it wins whatever the layout value
        // is. For example, (3, true) opens registration and leaves the profile untouched.
        if (startRegistration) {
            navigateToRegistration();
        } else if (currentLayout == 8) {
            getViewState().openAppSettings();
        } else if (currentLayout == 6) {
            getViewState().openSecuritySettings();
        } else if (currentLayout == 3) {
            resetProfileAndNavigate();
        } else if (currentLayout == 4) {
            getViewState().openPlayStore();
        } else {
            try {
                // When no account is stored, the user goes to the splash screen, otherwise to
                // verification. If reading accounts fails, the stack trace is printed and the
                // user goes to the splash screen.
                if (profileManager.getAccounts().isEmpty()) {
                    navigateToSplash();
                } else {
                    getViewState().navigateToVerification();
                }
            } catch (PasswordManagerException | DeviceFingerprintException | IdpSecureStorageException e) {
                e.printStackTrace();
                navigateToSplash();
            }
        }
    }

    public final void navigateToSplash() {
        getViewState().navigateToSplash();
    }

    public void resetProfileAndNavigate() {
        // The default account's profile is marked as not current before the splash screen opens.
        profileManager.getDefaultAccount().setCurrentProfile(false);
        navigateToSplash();
    }

    public final void navigateToRegistration() {
        getViewState().navigateToRegistration();
    }
}
