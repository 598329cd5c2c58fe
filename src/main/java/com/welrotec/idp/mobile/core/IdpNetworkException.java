package com.welrotec.idp.mobile.core;

/**
 * A network exception of the SDK.
 */
public class IdpNetworkException extends IdpException {

    /**
     * Creates an exception.
     *
     * @param throwable The caused throwable.
     * @param message   The reason for the exception.
     */
    public IdpNetworkException(Throwable throwable, String message) {
        super(1000, 3001, throwable, message);
    }

    /**
     * Creates an exception.
     *
     * @param message The reason for the exception.
     */
    public IdpNetworkException(String message) {
        super(1000, 3001, message);
    }

}
