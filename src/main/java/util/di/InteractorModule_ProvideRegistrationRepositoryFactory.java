/*
 * Supplies the util.auth7 AuthRepository by fetching the SamlinkApi and LinkStore from their
 * providers and passing them to InteractorModule.provideRegistrationRepository, which wraps them
 * in a new repository. Neither this factory nor the module keeps that repository, so each get()
 * builds a new one.
 */
package util.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prinera.hiq.ru.app.network.SamlinkApi;

import util.auth7.AuthRepository;
import util.mvp.LinkStore;

/**
 * Creates AuthRepository through InteractorModule.provideRegistrationRepository; the component calls the static provideRegistrationRepository for each use.
 */
public final class InteractorModule_ProvideRegistrationRepositoryFactory implements Factory<AuthRepository> {
    public final InteractorModule module;
    public final Provider<SamlinkApi> apiProvider;
    public final Provider<LinkStore> linkStoreProvider;

    /**
     * The providers are stored, not resolved, so creating this factory sets up no API or link
     * store.
     */
    public InteractorModule_ProvideRegistrationRepositoryFactory(InteractorModule module, Provider<SamlinkApi> apiProvider, Provider<LinkStore> linkStoreProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.linkStoreProvider = linkStoreProvider;
    }

    @Override
    public AuthRepository get() {
        // The api provider is asked before the link store provider; if it throws, the link store
        // is never fetched and no repository is built.
        return provideRegistrationRepository(module, apiProvider.get(), linkStoreProvider.get());
    }

    public static InteractorModule_ProvideRegistrationRepositoryFactory create(InteractorModule module, Provider<SamlinkApi> apiProvider, Provider<LinkStore> linkStoreProvider) {
        return new InteractorModule_ProvideRegistrationRepositoryFactory(module, apiProvider, linkStoreProvider);
    }

    public static AuthRepository provideRegistrationRepository(InteractorModule instance, SamlinkApi api, LinkStore linkStore) {
        return Preconditions.checkNotNullFromProvides(instance.provideRegistrationRepository(api, linkStore));
    }
}
