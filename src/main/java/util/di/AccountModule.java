/*
 * Builds the token-related services. OtpRepository and VerificationInteractor both take
 * SecurityInfo, AccountStoreApi and PreferenceStore, and the interactor also takes the
 * DeviceService type that provideTokenRepository builds.
 */
package util.di;

import javax.inject.Singleton;

import prinera.hiq.ru.app.network.SamlinkApi;

import util.auth7.AccountStoreApi;
import util.auth7.DeviceService;
import util.auth7.OtpRepository;
import util.auth7.OtpSource;
import util.device.SecurityInfo;
import util.device2.VerificationInteractor;
import util.device2.VerificationInteractorContract;
import util.errors.PreferenceStore;
import util.mvp.LinkStore;

/**
 * The profile's token: PIN and OTP through the SDK, the bank's device services, and the
 * verification of incoming messages.
 */
public class AccountModule {

    /**
     * Returned under the OtpSource interface, so dependents see only that type, not OtpRepository.
     */
    @Singleton
    public OtpSource providePinUseCase(SecurityInfo securityInfo, AccountStoreApi profileStore, PreferenceStore preferences) {
        return new OtpRepository(securityInfo, profileStore, preferences);
    }

    /**
     * DeviceService combines the network API with the LinkStore.
     */
    @Singleton
    public DeviceService provideTokenRepository(SamlinkApi api, LinkStore linkStore) {
        return new DeviceService(api, linkStore);
    }

    /**
     * Returned as VerificationInteractorContract; the DeviceService argument is the type
     * provideTokenRepository supplies.
     */
    @Singleton
    public VerificationInteractorContract provideProfileManager(SecurityInfo securityInfo, DeviceService deviceService,
            AccountStoreApi profileStore, LinkStore linkStore, PreferenceStore preferences) {
        return new VerificationInteractor(securityInfo, deviceService, profileStore, linkStore, preferences);
    }
}
