/*
 * Decides where the app goes after the splash. routeNext stops with error 5 on a rooted device,
 * then with error 6 on an insecure one. Otherwise it opens verification when a fully filled
 * selected account is stored, and the welcome flow when it is not. The constructor fills the
 * injected fields from the app's DI component, so that component must exist before the presenter
 * is built. Every outcome reaches the view through getViewState().
 */
package prinera.hiq.ru.app.screens.general.splash;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import prinera.hiq.ru.app.application.App;

import util.splash.StartupView;
import util.auth7.AccountStoreApi;
import util.auth7.SecurityChecker;
import util.errors.PreferenceStore;

@InjectViewState
public class SplashPresenter extends MvpPresenter<StartupView> {

    /**
     * Static, so shared by all presenter instances; in the shown code it is set only by
     * handleUnverifiedDevice.
     */
    public static boolean deviceVerified;
    @Inject
    public SecurityChecker deviceChecker;
    @Inject
    public AccountStoreApi credentialStore;
    @Inject
    public PreferenceStore deviceInfoStore;


    public SplashPresenter() {
        App.getDiComponent().injectSplash(this);
    }

    public final boolean isAppSupported() {
        return true;
    }

    /**
     * Returns true after it has reported the error, which tells routeNext to stop there.
     */
    public final boolean handleLockedDevice() {
        if (deviceChecker.isRooted()) {
            showLockedError();
            return true;
        }
        return false;
    }

    public boolean handleUnverifiedDevice() {
        if (deviceChecker.isDeviceInsecure()) {
            showDeviceError();
            deviceVerified = true;
            return true;
        }
        return false;
    }

    /**
     * Any of the three storage exceptions is printed and counted as no credentials, so routing
     * falls back to the welcome flow; a null selected account does the same.
     */
    public boolean hasFullCredentials() {
        try {
            return credentialStore.getSelectedAccount() != null && credentialStore.getSelectedAccount().isFullField();
        } catch (PasswordManagerException | DeviceFingerprintException | IdpSecureStorageException e) {
            e.printStackTrace();
        }
        return false;
    }


    public void prepare() {
    }

    public void routeNext() {
        // isAppSupported always returns true, so both device checks always run, rooted before
        // insecure.
        if (isAppSupported()) {
            if (handleLockedDevice()) return;
            if (handleUnverifiedDevice()) return;
        }

        if (hasFullCredentials())
            openVerification();
        else
            showWelcome();
    }

    public final void showLockedError() {
        getViewState().showError(5);
    }


    public final void showDeviceError() {
        getViewState().showError(6);
    }

    public final void showWelcome() {
        getViewState().startRegistrationFlow();
    }


    public final void openVerification() {
        getViewState().startVerificationFlow();
    }
}
