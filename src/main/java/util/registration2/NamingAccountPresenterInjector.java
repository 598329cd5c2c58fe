/*
 * Static helpers that assign each dependency directly to a field of an existing
 * NamingAccountPresenter. They do no checks and return nothing, so a null argument is stored as
 * is.
 */
package util.registration2;

import prinera.hiq.ru.app.screens.registration.profile.naming.NamingAccountPresenter;

import util.auth7.AccountStoreApi;
import util.auth7.OtpSource;
import util.device2.VerificationInteractorContract;

public final class NamingAccountPresenterInjector {

    public static void setProfileRepository(final NamingAccountPresenter instance,
                                            final ProfileRepository profileRepository) {
        // The ProfileRepository is stored in the presenter's accountStore field, so that field's
        // declared type must accept a ProfileRepository.
        instance.accountStore = profileRepository;
    }

    public static void setSettings(final NamingAccountPresenter instance,
                                   final OtpSource settings) {
        // The OtpSource argument is stored in registrationApi.
        instance.registrationApi = settings;
    }

    /**
     * Stored in the presenter's profileStore field.
     */
    public static void setProfileStore(final NamingAccountPresenter instance,
                                       final AccountStoreApi profileStore) {
        instance.profileStore = profileStore;
    }

    public static void setCallbacks(final NamingAccountPresenter instance,
                                    final VerificationInteractorContract callbacks) {
        // The VerificationInteractorContract argument is kept in deviceInfoRepo.
        instance.deviceInfoRepo = callbacks;
    }
}
