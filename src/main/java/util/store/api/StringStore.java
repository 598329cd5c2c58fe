/*
 * Declares a read-only string store that answers membership tests and full listings; either call
 * may throw IdpStorageException.
 */
package util.store.api;

import com.welrotec.idp.mobile.core.IdpStorageException;

import java.util.Set;

public interface StringStore {

    boolean contains(String str) throws IdpStorageException;

    Set<String> getAll() throws IdpStorageException;
}
