/*
 * Builds one row per stored account, checking the current one, and switches the current account
 * when a row is chosen, then asks the view to open the main page. It reaches the view only through
 * getViewState, so commands follow ProfileViewState's strategies when no fragment is attached.
 */
package prinera.hiq.ru.app.screens.menu.change.profile;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.entities.UserAccountEntity;

import util.auth7.AccountStoreApi;
import util.errors.AccessibilityHelper;

/**
 * Lists the stored profiles with the active one checked; choosing a row makes that profile the
 * active one, whose requests are then fetched and approved.
 */
@InjectViewState
public class ChangeActiveProfilePresenter extends MvpPresenter<ProfilesView> {

    @Inject
    public AccountStoreApi profileStore;

    @Inject
    public AccessibilityHelper accessibilityHelper;

    public ChangeActiveProfilePresenter() {
        // Injection in the constructor sets profileStore and accessibilityHelper before any other
        // method can run.
        App.getDiComponent().injectChangeActiveProfile(this);
    }

    public void loadProfiles() {
        List<ProfilesListAdapter.ProfileItem> items = new ArrayList<>();
        try {
            for (UserAccountEntity account : profileStore.getAccounts()) {
                // The account name is the row's tag, which selectAccount looks the profile up by.
                items.add(new ProfilesListAdapter.UserProfileItem()
                        .setAccountName(account.getAccountName())
                        .setLastUsed(account.getDate())
                        .setSelected(account.isCurrentProfile())
                        .setTag(account.getAccountName()));
            }
        } catch (PasswordManagerException | DeviceFingerprintException | IdpSecureStorageException e) {
            // A storage error is only logged; the rows built before it are still sent, possibly
            // none.
            e.printStackTrace();
        }
        getViewState().updateProfiles(items);
    }

    public void onProfileSelected(Object accountName) {
        try {
            profileStore.selectAccount((String) accountName);
        } catch (DeviceFingerprintException | IdpSecureStorageException | PasswordManagerException e) {
            e.printStackTrace();
            // Returning here leaves the fragment on the list, so goToMainPage is not called when
            // the switch failed.
            return;
        }
        // Reached only after selectAccount returned without an exception.
        getViewState().goToMainPage();
    }

    public void onBackClicked() {
        getViewState().goBack();
    }
}
