/*
 * Lets the dependency graph build a DeviceService. get reads the API and LinkStore providers and
 * passes them with the module to the static provideTokenRepository, which calls
 * AccountModule.provideTokenRepository and checks the result for null.
 */
package util.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prinera.hiq.ru.app.network.SamlinkApi;

import util.auth7.DeviceService;
import util.mvp.LinkStore;

/**
 * Creates DeviceService through AccountModule.provideTokenRepository, one instance per provider.
 */
public final class AccountModule_ProvideTokenRepositoryFactory implements Factory<DeviceService> {
    public final AccountModule module;
    public final Provider<SamlinkApi> apiProvider;
    public final Provider<LinkStore> linkStoreProvider;

    public AccountModule_ProvideTokenRepositoryFactory(AccountModule module, Provider<SamlinkApi> apiProvider, Provider<LinkStore> linkStoreProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.linkStoreProvider = linkStoreProvider;
    }

    @Override
    public DeviceService get() {
        // The API provider is read before the LinkStore provider, and each call builds a new
        // DeviceService through the module.
        return provideTokenRepository(module, apiProvider.get(), linkStoreProvider.get());
    }

    public static AccountModule_ProvideTokenRepositoryFactory create(AccountModule module, Provider<SamlinkApi> apiProvider, Provider<LinkStore> linkStoreProvider) {
        // create only stores its arguments; no provider is read until get.
        return new AccountModule_ProvideTokenRepositoryFactory(module, apiProvider, linkStoreProvider);
    }

    public static DeviceService provideTokenRepository(AccountModule instance, SamlinkApi api, LinkStore linkStore) {
        // A null from the module is turned into NullPointerException by checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(instance.provideTokenRepository(api, linkStore));
    }
}
