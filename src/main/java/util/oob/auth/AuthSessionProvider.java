/*
 * Declares a single source for the AuthClient that callers use.
 */
package util.oob.auth;

import com.welrotec.idp.mobile.oob.OobException;

import util.auth.client.AuthClient;

/**
 * AuthClient provider interface.
 */
public interface AuthSessionProvider {

	/**
	 * Declared to throw OobException, so every caller must handle it.
	 */
	public AuthClient getAuthClient() throws OobException;
}
