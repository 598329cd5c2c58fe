/*
 * Declares a per-user permission check and a per-user store operation; both may throw
 * IdpAuthException.
 */
package util.auth.api2;

import com.welrotec.idp.mobile.authentication.IdpAuthException;

public interface AuthChecker {
    boolean isAllowed(String userId) throws IdpAuthException;
    void store(String userId) throws IdpAuthException;
}
