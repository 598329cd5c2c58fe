/*
 * Declares two operations that take a password: clearing the store and reading its contents as a
 * SecureByteArray. Both can throw PasswordManagerException.
 */
package util.idp.credential;

import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;

import util.io2.SecureByteArray;

/**
 * Interface for password manager implementations
 */
public interface CredentialStore {
    void clear(String password) throws PasswordManagerException;

    SecureByteArray get(String password) throws PasswordManagerException;
}
