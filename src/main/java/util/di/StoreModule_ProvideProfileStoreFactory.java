/*
 * Supplies AccountStoreApi for injection. get() pulls SecurityInfo and PreferenceStore from their
 * providers and hands them, with the held StoreModule, to the static provideProfileStore, which
 * calls the module and null-checks the result. StoreModule builds a new AccountStore on each call
 * and this factory keeps nothing, so a single shared store has to come from scoping applied around
 * the factory.
 */
package util.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import util.auth7.AccountStoreApi;
import util.device.SecurityInfo;
import util.errors.PreferenceStore;

/**
 * Creates AccountStoreApi through StoreModule.provideProfileStore, one instance per provider.
 */
public final class StoreModule_ProvideProfileStoreFactory implements Factory<AccountStoreApi> {
    public final StoreModule module;
    public final Provider<SecurityInfo> securityInfoProvider;
    public final Provider<PreferenceStore> preferencesProvider;

    public StoreModule_ProvideProfileStoreFactory(StoreModule module, Provider<SecurityInfo> securityInfoProvider, Provider<PreferenceStore> preferencesProvider) {
        this.module = module;
        this.securityInfoProvider = securityInfoProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public AccountStoreApi get() {
        // SecurityInfo is requested before PreferenceStore, following Java's left-to-right
        // argument evaluation.
        return provideProfileStore(module, securityInfoProvider.get(), preferencesProvider.get());
    }

    public static StoreModule_ProvideProfileStoreFactory create(StoreModule module, Provider<SecurityInfo> securityInfoProvider, Provider<PreferenceStore> preferencesProvider) {
        return new StoreModule_ProvideProfileStoreFactory(module, securityInfoProvider, preferencesProvider);
    }

    public static AccountStoreApi provideProfileStore(StoreModule instance, SecurityInfo securityInfo, PreferenceStore preferences) {
        // A null from the module becomes a NullPointerException here instead of reaching the
        // caller.
        return Preconditions.checkNotNullFromProvides(instance.provideProfileStore(securityInfo, preferences));
    }
}
