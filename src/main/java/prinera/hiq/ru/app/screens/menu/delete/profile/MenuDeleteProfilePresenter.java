/*
 * Presenter behind the account menu screen. It reads account and fingerprint status from
 * AccountStoreApi, turns fingerprint off through FingerprintAuth, and tells the FingerprintView
 * which row state or dialog to show. Both dependencies are injected in the constructor, so they
 * are set before any other method runs.
 */
package prinera.hiq.ru.app.screens.menu.delete.profile;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import prinera.hiq.ru.app.application.App;

import util.auth7.AccountStoreApi;
import util.auth7.FingerprintAuth;
import util.fingerprint2.FingerprintView;

@InjectViewState
public class MenuDeleteProfilePresenter extends MvpPresenter<FingerprintView> {
    @Inject
    public FingerprintAuth profileRemover;

    @Inject
    public AccountStoreApi profileManager;

    public MenuDeleteProfilePresenter() {
        App.getDiComponent().injectMenuDeleteProfile(this);
    }
    /**
     * Shows the fingerprint row with its current on/off state when the device supports
     * fingerprint, and hides it otherwise.
     */
    public void updateFingerprintOption() {
        if (profileManager.hasFingerprintSupport()) {
            getViewState().showUseFingerprint(profileManager.isFingerprintEnabled());
        } else {
            getViewState().hideUseFingerprint();
        }
    }

    public void refreshFingerprintState() {
        // Fingerprint still on with no fingerprint enrolled means the enrollment was removed, so
        // fingerprint is turned off; deleteProfile then refreshes the row itself.
        if (profileManager.isFingerprintEnabled() && !profileManager.hasFingerprintEnrolled()) {
            deleteProfile();
        } else {
            updateFingerprintOption();
        }
    }

    public void loadAccountName() {
        String name = null;
        // With no selected account the screen goes back and the name stays null; a failed read is
        // logged and also leaves the name null, which is still sent to the view.
        try {
            if(profileManager.getSelectedAccount() != null) {
                name = profileManager.getSelectedAccount().getAccountName();
            } else {
                onBackClicked();
            }
        } catch (PasswordManagerException e) {
            e.printStackTrace();
        } catch (DeviceFingerprintException e) {
            e.printStackTrace();
        } catch (IdpSecureStorageException e) {
            e.printStackTrace();
        }
        getViewState().showName(name);
    }

    public void deleteProfile() {
        // Turns fingerprint off, then updates the row so that it offers enabling it again.
        profileRemover.disableFingerprint();
        updateFingerprintOption();
    }

    public void onBackClicked() {
        getViewState().goBack();
    }

    public void onChangePinClicked() {
        getViewState().showActivityPin();
    }

    public void onFingerprintClicked() {
        try {
            // With more than one account the fingerprint option is not offered; a failed account
            // read shows an error and stops.
            if (profileManager.getAccounts().size() > 1) {
                getViewState().showExtraProfilesDialog();
                return;
            }
        } catch (PasswordManagerException | DeviceFingerprintException | IdpSecureStorageException e) {
            e.printStackTrace();
            getViewState().showError(e.getLocalizedMessage());
            return;
        }

        // There are no extra profiles.

        if (profileManager.isFingerprintEnabled()) {
            getViewState().showDisableDialog();
        } else if (profileManager.hasFingerprintEnrolled()) {
            getViewState().showFingerprintTerms();
        } else {
            getViewState().showNotConfiguredDialog();
        }
    }

    public void onRemoveProfileClicked() {
        // Only shows the confirmation dialog; no removal happens here.
        getViewState().showDeleteProfileDialog();
    }
}
