/*
 * Lets the dependency graph build a VerificationInteractorContract from five dependencies. get
 * reads each provider and passes the values with the module to the static provideProfileManager.
 * That method calls AccountModule.provideProfileManager and rejects a null result. Nothing is
 * resolved until get runs, and every call resolves the providers again.
 */
package util.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import util.auth7.AccountStoreApi;
import util.auth7.DeviceService;
import util.device.SecurityInfo;
import util.device2.VerificationInteractorContract;
import util.errors.PreferenceStore;
import util.mvp.LinkStore;

/**
 * Creates VerificationInteractorContract through AccountModule.provideProfileManager, one instance per provider.
 */
public final class AccountModule_ProvideProfileManagerFactory implements Factory<VerificationInteractorContract> {
    /**
     * The module instance whose provideProfileManager method builds the interactor; it is used
     * only by get through the static method.
     */
    public final AccountModule module;
    public final Provider<SecurityInfo> securityInfoProvider;
    /**
     * Whatever this provider returns is what the interactor receives; whether that DeviceService
     * is shared depends on how the provider was built.
     */
    public final Provider<DeviceService> deviceServiceProvider;
    public final Provider<AccountStoreApi> profileStoreProvider;
    public final Provider<LinkStore> linkStoreProvider;
    public final Provider<PreferenceStore> preferencesProvider;

    public AccountModule_ProvideProfileManagerFactory(AccountModule module, Provider<SecurityInfo> securityInfoProvider, Provider<DeviceService> deviceServiceProvider, Provider<AccountStoreApi> profileStoreProvider, Provider<LinkStore> linkStoreProvider, Provider<PreferenceStore> preferencesProvider) {
        this.module = module;
        this.securityInfoProvider = securityInfoProvider;
        this.deviceServiceProvider = deviceServiceProvider;
        this.profileStoreProvider = profileStoreProvider;
        this.linkStoreProvider = linkStoreProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public VerificationInteractorContract get() {
        // Providers are read left to right: security info, device service, profile store, link
        // store, preferences; a failure in any of them stops the call before the module runs.
        return provideProfileManager(module, securityInfoProvider.get(), deviceServiceProvider.get(), profileStoreProvider.get(), linkStoreProvider.get(), preferencesProvider.get());
    }

    public static AccountModule_ProvideProfileManagerFactory create(AccountModule module, Provider<SecurityInfo> securityInfoProvider, Provider<DeviceService> deviceServiceProvider, Provider<AccountStoreApi> profileStoreProvider, Provider<LinkStore> linkStoreProvider, Provider<PreferenceStore> preferencesProvider) {
        // create stores the providers without calling them, so a cycle among them is not triggered
        // at construction.
        return new AccountModule_ProvideProfileManagerFactory(module, securityInfoProvider, deviceServiceProvider, profileStoreProvider, linkStoreProvider, preferencesProvider);
    }

    public static VerificationInteractorContract provideProfileManager(AccountModule instance, SecurityInfo securityInfo, DeviceService deviceService, AccountStoreApi profileStore, LinkStore linkStore, PreferenceStore preferences) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // callers of get never receive null.
        return Preconditions.checkNotNullFromProvides(instance.provideProfileManager(securityInfo, deviceService, profileStore, linkStore, preferences));
    }
}
