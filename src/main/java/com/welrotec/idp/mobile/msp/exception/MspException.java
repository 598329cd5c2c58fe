package com.welrotec.idp.mobile.msp.exception;

/**
 * Exception thrown when MSP data cannot be parsed; the code tells why.
 */
public class MspException extends Exception {

    private final int code;

    public MspException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
