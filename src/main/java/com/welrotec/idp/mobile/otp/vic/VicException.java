package com.welrotec.idp.mobile.otp.vic;

import com.welrotec.idp.mobile.core.IdpException;

/**
 * Exception of the VIC computation.
 */
public class VicException extends IdpException {

    public VicException(String message) {
        super(3000, 4300, message);
    }
}
