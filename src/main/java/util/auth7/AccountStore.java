/*
 * Keeps the account list in secure storage as a Gson JSON array under "key_accounts" and caches it
 * in memory after the first read. It tracks the current account through each entity's
 * current-profile flag and the cached selection acc. Reads go through getAccounts, which loads and
 * de-duplicates the list once. Methods that change accounts edit the cached list and then call
 * saveAccounts, which writes the whole list back. The fingerprint-enabled flag lives in
 * preferences under "key_bio_fp_enabled".
 */
package util.auth7;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import prinera.hiq.ru.app.entities.UserAccountEntity;

import util.errors.PreferenceStore;
import util.oob.IdpClient;

public class AccountStore implements AccountStoreApi {
    /**
     * Null until getAccounts first runs; after that every call returns this same instance, so
     * edits to it are what saveAccounts persists.
     */
    public List<UserAccountEntity> accounts; // list of accounts.
    public UserAccountEntity defaultAccount;
    /**
     * Cached selection; null makes getSelectedAccount search the list for the entity flagged as
     * current.
     */
    public UserAccountEntity acc;
    public IdpClient idpClient;
    public PreferenceStore preferences;

    @Inject
    public AccountStore(IdpClient identityManager, PreferenceStore p) {
        idpClient = identityManager;
        preferences = p;
        resetDefaultAccount();
    }

    @Override
    public boolean hasFingerprintSupport() {
        return idpClient.isFingerprintSupported();
    }

    @Override
    public boolean hasFingerprintEnrolled() {
        return idpClient.isFingerprintEnrolled();
    }

    @Override
    public UserAccountEntity getDefaultAccount() {
        return defaultAccount;
    }

    @Override
    public void setFingerprintEnabled(boolean isEnabled) {
        preferences.putBoolean(isEnabled, "key_bio_fp_enabled");
    }

    @Override
    public List<UserAccountEntity> getAccounts() throws PasswordManagerException, DeviceFingerprintException, IdpSecureStorageException {
        new StringBuilder().append("hash code: ").append(this.hashCode());

        // Storage is read only once per instance, so the repeated getAccounts calls inside loops
        // below are cheap.
        if (accounts != null) {
            return accounts;
        }
        Gson gson = new Gson();
        java.lang.reflect.Type listType = new TypeToken<ArrayList<UserAccountEntity>>() {
        }.getType();

        String jsonToGet = idpClient.readSecureString("key_accounts");
        // A null, empty or one-character string gives a new empty list instead of parsing.
        if (jsonToGet != null && jsonToGet.length() > 1) {
            new StringBuilder().append("json = ").append(jsonToGet).append(" size = ").append(jsonToGet.length());
            accounts = gson.fromJson(jsonToGet, listType);
            // remove duplicate accounts
            for (int i = 0; i < accounts.size() - 1; i++)
                for (int j = i + 1; j < accounts.size(); j++) {
                    // Pairs are compared with equals. After removing index j, the next element
                    // shifts into j, so j-- rechecks that slot: for [A, B, A, A], j=2 removes A
                    // giving [A, B, A], and j stays 2 and removes the last A, leaving [A, B]. The
                    // result is not saved here.
                    if (accounts.get(i).equals(accounts.get(j))) {
                        accounts.remove(j);
                        j--;
                    }
                }
            return accounts;
        } else {
            accounts = new ArrayList<>();
            return accounts;
        }
    }

    @Override
    public void removeSelectedAccount() throws DeviceFingerprintException, IdpSecureStorageException, PasswordManagerException {
        accounts = getAccounts();
        // If acc is null or no longer in the list, remove changes nothing, but the list is still
        // saved.
        accounts.remove(acc);
        acc = null;
        saveAccounts();
    }

    @Override
    public UserAccountEntity selectAccount(String accountName) throws DeviceFingerprintException, IdpSecureStorageException, PasswordManagerException {


        // When several names match, the last match ends up current and returned; with no match,
        // acc keeps its earlier value.
        for (int i = 0; i < getAccounts().size(); i++) {
            if (getAccounts().get(i).getAccountName().compareTo(accountName) == 0) {
                for (int j = 0; j < getAccounts().size(); j++) {
                    getAccounts().get(j).setCurrentProfile(false);
                }

                getAccounts().get(i).setCurrentProfile(true);
                acc = getAccounts().get(i);
            }
        }

        saveAccounts();

        return acc;
    }

    @Override
    public void resetDefaultAccount() {
        defaultAccount = new UserAccountEntity();
    }

    @Override
    public boolean isFingerprintEnabled() {
        return preferences.getBoolean("key_bio_fp_enabled");
    }

    @Override
    public boolean addAccount2(UserAccountEntity account) {
        // Snapshots the selection, the list entries and which entries were current, so a failed
        // add can be undone.
        UserAccountEntity tmp = acc;
        ArrayList<UserAccountEntity> previousAccounts = new ArrayList();
        ArrayList<UserAccountEntity> previousCurrent = new ArrayList();

        new StringBuilder().append("addAccount() called with: account = [").append(account.getAccountName()).append("]");
        // add a new account to the accounts list. and set it as a selected account.
        try {
            previousAccounts.addAll(getAccounts());
            for (UserAccountEntity previous : previousAccounts) {
                if (previous.isCurrentProfile()) {
                    previousCurrent.add(previous);
                }
            }
            // Also nulls acc, which is set again only after saveAccounts succeeds.
            clearCurrentProfiles();
            accounts = getAccounts();
            account.setCurrentProfile(true);
            accounts.add(account);
            saveAccounts();

            acc = account;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (accounts != null) {
                accounts.remove(account);
            }
            // return to previous state
            acc = tmp;
            for (UserAccountEntity previous : previousCurrent) {
                previous.setCurrentProfile(true);
            }

            try {
                if ( !previousAccounts.isEmpty() ){
                    getAccounts().clear();
                    getAccounts().addAll(previousAccounts);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void clearAccounts() throws PasswordManagerException, DeviceFingerprintException, IdpSecureStorageException {
        // Clears the cached list if it was loaded, and always clears secure storage.
        if (accounts != null) {
            accounts.clear();
        }
        acc = null;
        idpClient.clearSecureStorage();
    }

    @Override
    public UserAccountEntity getSelectedAccount() throws PasswordManagerException, DeviceFingerprintException, IdpSecureStorageException {
        if (acc != null) {
            return acc;
        }
        accounts = getAccounts();
        // If several are flagged, the last wins; if none, null is returned and the next call
        // searches again.
        for (UserAccountEntity account : accounts) {
            if (account.isCurrentProfile()) {
                acc = account;
            }
        }

        return acc;
    }

    /**
     * Marks every account not current and drops the selection, without saving.
     */
    public final void clearCurrentProfiles() throws DeviceFingerprintException, IdpSecureStorageException, PasswordManagerException {
        for (int i = 0; i < getAccounts().size(); i++) {
            getAccounts().get(i).setCurrentProfile(false);
        }
        acc = null;
    }

    /**
     * Loads the list first if it is not cached, then overwrites the stored JSON, so callers edit
     * the cached list before calling this.
     */
    public final void saveAccounts() throws PasswordManagerException, DeviceFingerprintException, IdpSecureStorageException {
        Gson gson = new Gson();
        String jsonToSave = gson.toJson(getAccounts());
        new StringBuilder().append("updateAccounts() called json: ").append(jsonToSave);
        idpClient.writeSecureString(jsonToSave, "key_accounts");
    }
}
