/*
 * Authentication exception whose public constructor always files errors under domain 4000;
 * subclasses such as BiometricException pass their own domain through the protected constructor.
 */
package com.welrotec.idp.mobile.authentication;

import com.welrotec.idp.mobile.core.IdpException;

/**
 * Exception thrown by the authentication modes (PIN, biometric).
 */
public class IdpAuthException extends IdpException {

    public IdpAuthException(int code, Throwable throwable, String message, Object... args) {
        super(4000, code, throwable, message, args);
    }

    protected IdpAuthException(int domain, int code, String message) {
        super(domain, code, message);
    }
}
