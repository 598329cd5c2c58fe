/*
 * Lets the dependency graph build an OtpSource. get resolves the security info, profile store and
 * preferences from their providers and hands them with the module to the static providePinUseCase,
 * which calls AccountModule.providePinUseCase and checks the result for null.
 */
package util.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import util.auth7.AccountStoreApi;
import util.auth7.OtpSource;
import util.device.SecurityInfo;
import util.errors.PreferenceStore;

/**
 * Creates OtpSource through AccountModule.providePinUseCase, one instance per provider.
 */
public final class AccountModule_ProvidePinUseCaseFactory implements Factory<OtpSource> {
    public final AccountModule module;
    public final Provider<SecurityInfo> securityInfoProvider;
    public final Provider<AccountStoreApi> profileStoreProvider;
    public final Provider<PreferenceStore> preferencesProvider;

    public AccountModule_ProvidePinUseCaseFactory(AccountModule module, Provider<SecurityInfo> securityInfoProvider, Provider<AccountStoreApi> profileStoreProvider, Provider<PreferenceStore> preferencesProvider) {
        this.module = module;
        this.securityInfoProvider = securityInfoProvider;
        this.profileStoreProvider = profileStoreProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public OtpSource get() {
        // Java evaluates the arguments left to right, so the providers are read in the order
        // security info, profile store, preferences on each call, and each call builds a new
        // OtpRepository.
        return providePinUseCase(module, securityInfoProvider.get(), profileStoreProvider.get(), preferencesProvider.get());
    }

    public static AccountModule_ProvidePinUseCaseFactory create(AccountModule module, Provider<SecurityInfo> securityInfoProvider, Provider<AccountStoreApi> profileStoreProvider, Provider<PreferenceStore> preferencesProvider) {
        // create only wraps the constructor; it neither reads the providers nor builds anything
        // until get is called.
        return new AccountModule_ProvidePinUseCaseFactory(module, securityInfoProvider, profileStoreProvider, preferencesProvider);
    }

    public static OtpSource providePinUseCase(AccountModule instance, SecurityInfo securityInfo, AccountStoreApi profileStore, PreferenceStore preferences) {
        // A null from the module method becomes NullPointerException through
        // checkNotNullFromProvides rather than a null dependency.
        return Preconditions.checkNotNullFromProvides(instance.providePinUseCase(securityInfo, profileStore, preferences));
    }
}
