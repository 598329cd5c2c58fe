/*
 * Supplies FingerprintAuth for injection. get() pulls SecurityInfo and AccountStoreApi from their
 * providers and passes them, with the held UseCaseModule, to the static provideFingerprintUseCase.
 * The module builds a new FingerprintAuthenticator per call and this factory caches nothing, so
 * one shared authenticator can only come from how the factory is wrapped.
 */
package util.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import util.auth7.AccountStoreApi;
import util.auth7.FingerprintAuth;
import util.device.SecurityInfo;

/**
 * Creates FingerprintAuth through UseCaseModule.provideFingerprintUseCase, one instance per provider.
 */
public final class UseCaseModule_ProvideFingerprintUseCaseFactory implements Factory<FingerprintAuth> {
    public final UseCaseModule module;
    public final Provider<SecurityInfo> securityInfoProvider;
    public final Provider<AccountStoreApi> profileStoreProvider;

    public UseCaseModule_ProvideFingerprintUseCaseFactory(UseCaseModule module, Provider<SecurityInfo> securityInfoProvider, Provider<AccountStoreApi> profileStoreProvider) {
        this.module = module;
        this.securityInfoProvider = securityInfoProvider;
        this.profileStoreProvider = profileStoreProvider;
    }

    @Override
    public FingerprintAuth get() {
        // Both dependencies are fetched at call time; constructing the factory triggers neither
        // provider.
        return provideFingerprintUseCase(module, securityInfoProvider.get(), profileStoreProvider.get());
    }

    public static UseCaseModule_ProvideFingerprintUseCaseFactory create(UseCaseModule module, Provider<SecurityInfo> securityInfoProvider, Provider<AccountStoreApi> profileStoreProvider) {
        return new UseCaseModule_ProvideFingerprintUseCaseFactory(module, securityInfoProvider, profileStoreProvider);
    }

    public static FingerprintAuth provideFingerprintUseCase(UseCaseModule instance, SecurityInfo securityInfo, AccountStoreApi profileStore) {
        // Dagger's Preconditions turn a null module result into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideFingerprintUseCase(securityInfo, profileStore));
    }
}
