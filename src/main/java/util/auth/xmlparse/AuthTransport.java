/*
 * Declares lookups of profile parameters, tokens, values and secret arrays by key and optional
 * profile, plus storing and removing values; callers get failures as AuthException.
 */
package util.auth.xmlparse;

import java.util.Hashtable;

import util.io2.SecureString;
import util.auth4.AuthException;

public interface AuthTransport
{
    Hashtable<String, String> readParams(String profile) throws AuthException;
    String getToken() throws AuthException;
    String getToken(String profile) throws AuthException;
    String getValue(String key, String profile) throws AuthException;
    /**
     * Only setValue declares no AuthException, and it returns a String.
     */
    String setValue(String key, String value, SecureString secret);

    void remove(String key) throws AuthException;
    SecureString[] getSecrets(String key) throws AuthException;
    SecureString[] getSecrets(String key, String profile) throws AuthException;
}
