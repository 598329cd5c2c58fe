/*
 * Unchecked exception that passes a message and its format arguments straight to its base class.
 */
package util.security.idp.exception;

import com.welrotec.idp.mobile.core.IdpRuntimeException;

public class AuthException extends IdpRuntimeException {

    public AuthException(String message, Object... args) {
        super(message, args);
    }

}
