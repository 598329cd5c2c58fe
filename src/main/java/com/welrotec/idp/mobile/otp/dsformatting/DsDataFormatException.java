package com.welrotec.idp.mobile.otp.dsformatting;

import com.welrotec.idp.mobile.core.IdpRuntimeException;

/**
 * Exception for errors in DS data formatting.
 */
public class DsDataFormatException extends IdpRuntimeException {

    /**
     * no-args constructor
     */
    public DsDataFormatException() {
    }

    /**
     * Creates an exception instance.
     *
     * @param message the message to show
     * @param values  the format values
     */
    public DsDataFormatException(String message, Object... values) {
        super(message, values);
    }
}
