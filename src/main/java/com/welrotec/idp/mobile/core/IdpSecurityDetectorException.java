package com.welrotec.idp.mobile.core;

/**
 * Exception thrown by the security detection.
 */
public final class IdpSecurityDetectorException extends IdpException {

    /**
     * Creates exception instance
     *
     * @param code    the error code
     * @param message the message
     * @param cause   the caused throwable
     */
    public IdpSecurityDetectorException(final int code, final String message, final Throwable cause) {
        this(1000, code, message, cause);
    }

    /**
     * Creates exception instance
     *
     * @param domain  the exception domain
     * @param code    the error code
     * @param message the message
     * @param cause   the caused throwable
     */
    public IdpSecurityDetectorException(final int domain, final int code, final String message, final Throwable cause) {
        super(domain, code, cause, message);
    }

}
