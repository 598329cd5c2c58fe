package com.welrotec.idp.mobile.otp.cap;

import com.welrotec.idp.mobile.core.IdpException;

/**
 * Exception for a wrapped counter.
 */
public class WrappedCounterException extends IdpException {

    public WrappedCounterException(String message) {
        super(3000, 4100, message);
    }
}
