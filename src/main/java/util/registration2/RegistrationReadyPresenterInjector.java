/*
 * Static setters fill a RegistrationReadyPresenter's storage, accountCleaner and deviceIdProvider
 * fields from outside, one plain assignment each. storage and accountCleaner share the
 * ActivityModel type, so the compiler will not catch the two setters being swapped at a call site.
 */
package util.registration2;

import prinera.hiq.ru.app.screens.registration.profile.naming.RegistrationReadyPresenter;

import util.device2.VerificationInteractorContract;
import util.auth8.ActivityModel;

public final class RegistrationReadyPresenterInjector {

    public static void setStorage(final RegistrationReadyPresenter instance,
                                  final ActivityModel storage) {
        instance.storage = storage;
    }

    public static void setAccountCleaner(final RegistrationReadyPresenter instance,
                                         final ActivityModel accountCleaner) {
        instance.accountCleaner = accountCleaner;
    }

    public static void setDeviceIdProvider(final RegistrationReadyPresenter instance,
                                           final VerificationInteractorContract deviceIdProvider) {
        instance.deviceIdProvider = deviceIdProvider;
    }
}
