/*
 * Builds a ProfileRepositoryImpl from the security info, preference store and profile store it is
 * given, a new one on each call.
 */
package util.di;

import util.auth7.AccountStoreApi;
import util.device.SecurityInfo;
import util.errors.PreferenceStore;
import util.registration2.ProfileRepository;
import util.registration2.ProfileRepositoryImpl;

/**
 * Naming a new profile.
 */
public class TransferModule {

    public ProfileRepository provideProfileNamingInteractor(SecurityInfo securityInfo, PreferenceStore preferences,
            AccountStoreApi profileStore) {
        return new ProfileRepositoryImpl(securityInfo, preferences, profileStore);
    }
}
