/*
 * Supplies an ActivityModel by pulling five dependencies from their providers and passing them to
 * InteractorModule.provideRegistrationInteractor, which wraps them in a util.auth8 AuthRepository.
 * The instance get() and the static method take the same path, so a caller that already holds the
 * objects can skip the providers. If the module returns null, checkNotNullFromProvides stops it
 * with a NullPointerException.
 */
package util.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import util.auth7.AccountStoreApi;
import util.auth7.AuthRepository;
import util.auth7.DeviceService;
import util.auth8.ActivityModel;
import util.errors.PreferenceStore;
import util.mvp.LinkStore;

/**
 * Creates ActivityModel through InteractorModule.provideRegistrationInteractor; the component calls the static provideRegistrationInteractor for each use.
 */
public final class InteractorModule_ProvideRegistrationInteractorFactory implements Factory<ActivityModel> {
    public final InteractorModule module;
    public final Provider<AuthRepository> authApiProvider;
    public final Provider<DeviceService> deviceServiceProvider;
    public final Provider<LinkStore> linkStoreProvider;
    public final Provider<AccountStoreApi> profileStoreProvider;
    public final Provider<PreferenceStore> preferencesProvider;

    /**
     * The providers are only stored here; nothing is fetched or built until get() runs.
     */
    public InteractorModule_ProvideRegistrationInteractorFactory(InteractorModule module, Provider<AuthRepository> authApiProvider, Provider<DeviceService> deviceServiceProvider, Provider<LinkStore> linkStoreProvider, Provider<AccountStoreApi> profileStoreProvider, Provider<PreferenceStore> preferencesProvider) {
        this.module = module;
        this.authApiProvider = authApiProvider;
        this.deviceServiceProvider = deviceServiceProvider;
        this.linkStoreProvider = linkStoreProvider;
        this.profileStoreProvider = profileStoreProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public ActivityModel get() {
        // Java evaluates these arguments left to right, so the providers run in the order authApi,
        // deviceService, linkStore, profileStore, preferences. If one of them throws, the later
        // ones are not asked and no ActivityModel is built.
        return provideRegistrationInteractor(module, authApiProvider.get(), deviceServiceProvider.get(), linkStoreProvider.get(), profileStoreProvider.get(), preferencesProvider.get());
    }

    public static InteractorModule_ProvideRegistrationInteractorFactory create(InteractorModule module, Provider<AuthRepository> authApiProvider, Provider<DeviceService> deviceServiceProvider, Provider<LinkStore> linkStoreProvider, Provider<AccountStoreApi> profileStoreProvider, Provider<PreferenceStore> preferencesProvider) {
        return new InteractorModule_ProvideRegistrationInteractorFactory(module, authApiProvider, deviceServiceProvider, linkStoreProvider, profileStoreProvider, preferencesProvider);
    }

    /**
     * Static so that a caller with ready objects can build without a factory. The parameters go to
     * the module in the same order, so they must match provideRegistrationInteractor one for one.
     */
    public static ActivityModel provideRegistrationInteractor(InteractorModule instance, AuthRepository authApi, DeviceService deviceService, LinkStore linkStore, AccountStoreApi profileStore, PreferenceStore preferences) {
        return Preconditions.checkNotNullFromProvides(instance.provideRegistrationInteractor(authApi, deviceService, linkStore, profileStore, preferences));
    }
}
