/*
 * Builds the registration flow in two layers: a util.auth7 AuthRepository over the SamlinkApi and
 * link store, and an ActivityModel that wraps that repository together with the device, account,
 * link and preference stores.
 */
package util.di;

import prinera.hiq.ru.app.network.SamlinkApi;

import util.auth7.AccountStoreApi;
import util.auth7.AuthRepository;
import util.auth7.DeviceService;
import util.auth8.ActivityModel;
import util.errors.PreferenceStore;
import util.mvp.LinkStore;

/**
 * The registration flow's requests to the bank, made anew for each screen that asks.
 */
public class InteractorModule {

    public AuthRepository provideRegistrationRepository(SamlinkApi api, LinkStore linkStore) {
        return new AuthRepository(api, linkStore);
    }

    public ActivityModel provideRegistrationInteractor(AuthRepository authApi, DeviceService deviceService,
            LinkStore linkStore, AccountStoreApi profileStore, PreferenceStore preferences) {
        // The fully qualified name is needed because the imported AuthRepository is the util.auth7
        // one, passed here as the first argument.
        return new util.auth8.AuthRepository(authApi, deviceService, linkStore, profileStore, preferences);
    }
}
