/*
 * Lets the component obtain a RegistrationGateway. get() pulls a SamlinkDataSource, a LinkStore
 * and an AccountStore from three providers and passes them, with the held RepositoryModule, to the
 * static provideRegistrationUseCase. That module method builds a new RegistrationInteractor each
 * time and nothing is cached here, so every get() gives a separate gateway.
 */
package util.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import util.auth7.AccountStore;
import util.auth7.SamlinkDataSource;
import util.mvp.LinkStore;
import util.registration.RegistrationGateway;

/**
 * Creates RegistrationGateway through RepositoryModule.provideRegistrationUseCase; the component calls the static provideRegistrationUseCase for each use.
 */
public final class RepositoryModule_ProvideRegistrationUseCaseFactory implements Factory<RegistrationGateway> {
    public final RepositoryModule module;
    /**
     * This provider is queried once per get(), and the gateway receives whatever data source it
     * returns at that moment.
     */
    public final Provider<SamlinkDataSource> customerRepositoryProvider;
    public final Provider<LinkStore> linkStoreProvider;
    public final Provider<AccountStore> deviceDataStoreProvider;

    public RepositoryModule_ProvideRegistrationUseCaseFactory(RepositoryModule module, Provider<SamlinkDataSource> customerRepositoryProvider, Provider<LinkStore> linkStoreProvider, Provider<AccountStore> deviceDataStoreProvider) {
        this.module = module;
        this.customerRepositoryProvider = customerRepositoryProvider;
        this.linkStoreProvider = linkStoreProvider;
        this.deviceDataStoreProvider = deviceDataStoreProvider;
    }

    @Override
    public RegistrationGateway get() {
        // Java evaluates arguments left to right, so the data source, then the link store, then
        // the account store are requested in that order.
        return provideRegistrationUseCase(module, customerRepositoryProvider.get(), linkStoreProvider.get(), deviceDataStoreProvider.get());
    }

    public static RepositoryModule_ProvideRegistrationUseCaseFactory create(RepositoryModule module, Provider<SamlinkDataSource> customerRepositoryProvider, Provider<LinkStore> linkStoreProvider, Provider<AccountStore> deviceDataStoreProvider) {
        return new RepositoryModule_ProvideRegistrationUseCaseFactory(module, customerRepositoryProvider, linkStoreProvider, deviceDataStoreProvider);
    }

    public static RegistrationGateway provideRegistrationUseCase(RepositoryModule instance, SamlinkDataSource customerRepository, LinkStore linkStore, AccountStore deviceDataStore) {
        // Throws NullPointerException through Dagger's Preconditions if the module returns null.
        // The method is static, so it can be called without a factory instance.
        return Preconditions.checkNotNullFromProvides(instance.provideRegistrationUseCase(customerRepository, linkStore, deviceDataStore));
    }
}
