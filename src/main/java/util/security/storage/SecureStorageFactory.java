package util.security.storage;

import java.io.UnsupportedEncodingException;

import util.auth.idp.securestore.SecureStorageImpl;

/**
 * Lazily creates a single SecureStorageImpl and returns that same instance on every later call.
 */
public final class SecureStorageFactory {

    private static SecureStorage instance;

    /**
     * synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized SecureStorage getInstance() throws UnsupportedEncodingException {
        if (instance == null) {
            instance = new SecureStorageImpl();
        }
        return instance;
    }
}
