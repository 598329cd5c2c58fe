/*
 * Subinterface that adds no members to SecureStorage.
 */
package util.security.storage;

public interface SecureStorageProvider extends SecureStorage {

}
