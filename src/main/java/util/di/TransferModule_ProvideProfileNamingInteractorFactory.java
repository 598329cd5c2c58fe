/*
 * Supplies ProfileRepository for injection. get() pulls SecurityInfo, PreferenceStore and
 * AccountStoreApi from three providers and passes them, with the held TransferModule, to the
 * static provideProfileNamingInteractor. That module method constructs a new ProfileRepositoryImpl
 * per call and nothing is cached here, so each get() gives a new repository, while the three
 * dependencies are shared only if their providers share them.
 */
package util.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import util.auth7.AccountStoreApi;
import util.device.SecurityInfo;
import util.errors.PreferenceStore;
import util.registration2.ProfileRepository;

/**
 * Creates ProfileRepository through TransferModule.provideProfileNamingInteractor; the component calls the static provideProfileNamingInteractor for each use.
 */
public final class TransferModule_ProvideProfileNamingInteractorFactory implements Factory<ProfileRepository> {
    public final TransferModule module;
    public final Provider<SecurityInfo> securityInfoProvider;
    public final Provider<PreferenceStore> preferencesProvider;
    /**
     * The repository works on whatever profile store this provider returns at each get().
     */
    public final Provider<AccountStoreApi> profileStoreProvider;

    public TransferModule_ProvideProfileNamingInteractorFactory(TransferModule module, Provider<SecurityInfo> securityInfoProvider, Provider<PreferenceStore> preferencesProvider, Provider<AccountStoreApi> profileStoreProvider) {
        this.module = module;
        this.securityInfoProvider = securityInfoProvider;
        this.preferencesProvider = preferencesProvider;
        this.profileStoreProvider = profileStoreProvider;
    }

    @Override
    public ProfileRepository get() {
        // Arguments are evaluated left to right, so SecurityInfo, then PreferenceStore, then
        // AccountStoreApi are requested.
        return provideProfileNamingInteractor(module, securityInfoProvider.get(), preferencesProvider.get(), profileStoreProvider.get());
    }

    public static TransferModule_ProvideProfileNamingInteractorFactory create(TransferModule module, Provider<SecurityInfo> securityInfoProvider, Provider<PreferenceStore> preferencesProvider, Provider<AccountStoreApi> profileStoreProvider) {
        return new TransferModule_ProvideProfileNamingInteractorFactory(module, securityInfoProvider, preferencesProvider, profileStoreProvider);
    }

    public static ProfileRepository provideProfileNamingInteractor(TransferModule instance, SecurityInfo securityInfo, PreferenceStore preferences, AccountStoreApi profileStore) {
        // Rejects a null module result with NullPointerException via Dagger's Preconditions.
        return Preconditions.checkNotNullFromProvides(instance.provideProfileNamingInteractor(securityInfo, preferences, profileStore));
    }
}
