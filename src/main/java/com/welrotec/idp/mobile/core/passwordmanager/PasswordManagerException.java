package com.welrotec.idp.mobile.core.passwordmanager;

import com.welrotec.idp.mobile.core.IdpException;

/**
 * Some errors from the password manager.
 */
public class PasswordManagerException extends IdpException {

    /**
     * Creates an exception instance.
     *
     * @param code    the error code
     * @param message the message
     */
    public PasswordManagerException(int code, String message) {
        super(1001, code, message);
    }

    /**
     * Creates an exception instance.
     *
     * @param code    the error code
     * @param message the message
     * @param cause   the cause to this exception or null
     */
    public PasswordManagerException(int code, String message, Throwable cause) {
        super(1001, code, cause, message);
    }
}
