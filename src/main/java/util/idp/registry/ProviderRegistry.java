/*
 * Hands out one shared ErrorMessageSource, creating a PasswordManagerImpl on the first call to
 * get; synchronization keeps concurrent first calls from creating two.
 */
package util.idp.registry;

import util.idp.credential.ErrorMessageSource;
import util.idp.provider.PasswordManagerImpl;

/**
 * Lazily creates the shared ErrorMessageSource instance.
 */
public final class ProviderRegistry {
    private static ErrorMessageSource instance;

    public static synchronized ErrorMessageSource get() {
        if (instance == null) {
            instance = new PasswordManagerImpl();
        }
        return instance;
    }
}
