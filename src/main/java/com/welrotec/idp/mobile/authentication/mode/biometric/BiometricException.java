package com.welrotec.idp.mobile.authentication.mode.biometric;

import com.welrotec.idp.mobile.authentication.IdpAuthException;

/**
 * Exception thrown by the biometric authentication mode.
 */
public class BiometricException extends IdpAuthException {

    public BiometricException(int domain, int code, String message) {
        super(domain, code, message);
    }
}
