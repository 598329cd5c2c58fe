/*
 * Lets the component obtain an UnlockInteractor. get() asks profileManagerProvider for a
 * VerificationInteractorContract and passes it, with the held RepositoryModule, to the static
 * provideUnlockInteractor. The module constructs a new UnlockInteractor on each call and this
 * factory keeps none, so repeated get() calls return distinct interactors.
 */
package util.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import util.device2.VerificationInteractorContract;
import util.unlock.UnlockInteractor;

/**
 * Creates UnlockInteractor through RepositoryModule.provideUnlockInteractor; the component calls the static provideUnlockInteractor for each use.
 */
public final class RepositoryModule_ProvideUnlockInteractorFactory implements Factory<UnlockInteractor> {
    public final RepositoryModule module;
    public final Provider<VerificationInteractorContract> profileManagerProvider;

    public RepositoryModule_ProvideUnlockInteractorFactory(RepositoryModule module, Provider<VerificationInteractorContract> profileManagerProvider) {
        this.module = module;
        this.profileManagerProvider = profileManagerProvider;
    }

    @Override
    public UnlockInteractor get() {
        // The contract is fetched here, not in the constructor, so creating the factory does not
        // build the profile manager.
        return provideUnlockInteractor(module, profileManagerProvider.get());
    }

    public static RepositoryModule_ProvideUnlockInteractorFactory create(RepositoryModule module, Provider<VerificationInteractorContract> profileManagerProvider) {
        return new RepositoryModule_ProvideUnlockInteractorFactory(module, profileManagerProvider);
    }

    public static UnlockInteractor provideUnlockInteractor(RepositoryModule instance, VerificationInteractorContract profileManager) {
        // Dagger's Preconditions turn a null from the module into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideUnlockInteractor(profileManager));
    }
}
