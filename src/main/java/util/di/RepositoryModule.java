/*
 * Builds the customer data source, the registration gateway and the unlock interactor, each
 * constructed anew from its arguments on every call.
 */
package util.di;

import prinera.hiq.ru.app.network.SamlinkApi;

import util.auth7.AccountStore;
import util.auth7.SamlinkDataSource;
import util.auth7.SamlinkRepository;
import util.device2.VerificationInteractorContract;
import util.mvp.LinkStore;
import util.registration.RegistrationGateway;
import util.registration.RegistrationInteractor;
import util.unlock.UnlockInteractor;

/**
 * The bank's customer services (contacts, registration start) and the device unlock.
 */
public class RepositoryModule {

    public SamlinkDataSource provideCustomerRepository(SamlinkApi api, LinkStore linkStore) {
        return new SamlinkRepository(api, linkStore);
    }

    /**
     * Each call wraps whatever customerRepository it is given; nothing here ties it to an earlier
     * provideCustomerRepository result.
     */
    public RegistrationGateway provideRegistrationUseCase(SamlinkDataSource customerRepository, LinkStore linkStore,
            AccountStore deviceDataStore) {
        return new RegistrationInteractor(customerRepository, linkStore, deviceDataStore);
    }

    public UnlockInteractor provideUnlockInteractor(VerificationInteractorContract profileManager) {
        return new UnlockInteractor(profileManager);
    }
}
