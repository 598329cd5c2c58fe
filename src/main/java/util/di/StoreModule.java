package util.di;

import javax.inject.Singleton;

import util.auth7.AccountStore;
import util.auth7.AccountStoreApi;
import util.device.SecurityInfo;
import util.errors.PreferenceStore;

/**
 * The stored profiles, kept in the SDK's secure storage.
 */
public class StoreModule {

    @Singleton
    public AccountStoreApi provideProfileStore(SecurityInfo securityInfo, PreferenceStore preferences) {
        return new AccountStore(securityInfo, preferences);
    }
}
