/*
 * Lets the component obtain a SamlinkDataSource. get() reads the current SamlinkApi and LinkStore
 * from their providers and hands them, with the held RepositoryModule, to the static
 * provideCustomerRepository. That module method constructs a new SamlinkRepository per call and
 * this factory caches nothing, so each get() yields a fresh repository.
 */
package util.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prinera.hiq.ru.app.network.SamlinkApi;

import util.auth7.SamlinkDataSource;
import util.mvp.LinkStore;

/**
 * Creates SamlinkDataSource through RepositoryModule.provideCustomerRepository; the component calls the static provideCustomerRepository for each use.
 */
public final class RepositoryModule_ProvideCustomerRepositoryFactory implements Factory<SamlinkDataSource> {
    public final RepositoryModule module;
    public final Provider<SamlinkApi> apiProvider;
    public final Provider<LinkStore> linkStoreProvider;

    public RepositoryModule_ProvideCustomerRepositoryFactory(RepositoryModule module, Provider<SamlinkApi> apiProvider, Provider<LinkStore> linkStoreProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.linkStoreProvider = linkStoreProvider;
    }

    @Override
    public SamlinkDataSource get() {
        // Both providers are asked on every call, so their own scoping decides whether the api and
        // link store are shared.
        return provideCustomerRepository(module, apiProvider.get(), linkStoreProvider.get());
    }

    public static RepositoryModule_ProvideCustomerRepositoryFactory create(RepositoryModule module, Provider<SamlinkApi> apiProvider, Provider<LinkStore> linkStoreProvider) {
        return new RepositoryModule_ProvideCustomerRepositoryFactory(module, apiProvider, linkStoreProvider);
    }

    /**
     * Null-checks the module's result through Dagger's Preconditions and throws
     * NullPointerException rather than returning null.
     */
    public static SamlinkDataSource provideCustomerRepository(RepositoryModule instance, SamlinkApi api, LinkStore linkStore) {
        return Preconditions.checkNotNullFromProvides(instance.provideCustomerRepository(api, linkStore));
    }
}
