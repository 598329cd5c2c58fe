package com.welrotec.idp.mobile.core;

/**
 * An exception during activation.
 */
public class ActivationException extends IdpRuntimeException {

    public ActivationException(String message) {
        super(message);
    }
}
