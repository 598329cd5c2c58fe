package util.security.idp.error;

import com.welrotec.idp.mobile.core.IdpException;

/**
 * Key material under a handle could not be reached.
 */
public class KeyAccessException extends IdpException {

    public KeyAccessException(int code, String message) {
        super(1000, code, message);
    }
}
