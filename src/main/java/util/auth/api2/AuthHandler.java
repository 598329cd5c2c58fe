/*
 * Adds three things to a secure handle: a checker, authentication of a user from a raw auth
 * holder, and a separate validation of that user.
 */
package util.auth.api2;

import com.welrotec.idp.mobile.authentication.IdpAuthException;

import util.secure.AuthMethodHolder;
import util.secure.SecureAuthHandle;

public interface AuthHandler extends SecureAuthHandle {
    AuthChecker getChecker();
    void authenticate(String userId, AuthMethodHolder rawAuth) throws IdpAuthException;
    void validate(String userId) throws IdpAuthException;
}
