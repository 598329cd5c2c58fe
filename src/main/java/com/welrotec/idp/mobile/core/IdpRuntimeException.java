package com.welrotec.idp.mobile.core;

import java.util.Locale;

/**
 * The super class of any runtime exception the SDK indicates.
 */
public class IdpRuntimeException extends RuntimeException {

    /**
     * no-args constructor
     */
    public IdpRuntimeException() {
    }

    /**
     * Creates an exception instance.
     *
     * @param message the message to show
     * @param values  the format values
     */
    public IdpRuntimeException(String message, Object... values) {
        this(null, message, values);
    }

    /**
     * Creates an exception instance.
     *
     * @param throwable the cause of the exception
     * @param message   the message to show
     * @param values    the format values
     */
    public IdpRuntimeException(Throwable throwable, String message, Object... values) {
        super(String.format(Locale.US, message, values), throwable);
    }

}
