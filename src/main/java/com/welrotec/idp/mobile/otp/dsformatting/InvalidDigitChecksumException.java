package com.welrotec.idp.mobile.otp.dsformatting;

import com.welrotec.idp.mobile.core.IdpException;

/**
 * Exception for an invalid digit checksum.
 */
public class InvalidDigitChecksumException extends IdpException {

    public InvalidDigitChecksumException(String message) {
        super(3000, 4200, message);
    }
}
