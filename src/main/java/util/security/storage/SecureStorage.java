package util.security.storage;

import java.io.IOException;
import java.util.Set;

import util.auth4.AuthException;
import util.io2.SecureString;

/**
 * Interface for the Secure Storage.
 */
public interface SecureStorage {

    /**
     * Saves the given value under the given key.
     *
     * @param key The key to store the value under.
     * @param value The value to store.
     */
    void put(String key, SecureString value);

    /**
     * Get the stored value by the given key.
     *
     * @param key The key where the value was stored.
     * @return The stored value.
     **/
    byte[] get(String key) throws IOException;

    /**
     * Returns a set of keys which can get from storage.
     *
     * @return Set of keys.
     */
    Set<String> keys() throws IOException;

    /**
     * Saves the current content of the secure storage.
     */
    void save() throws IOException, AuthException;

    /**
     * Opens the Secure Storage.
     */
    void open() throws IOException;

    boolean isAvailable() throws IOException;

    /**
     * Removes every stored value.
     */
    void clear() throws IOException;

}
