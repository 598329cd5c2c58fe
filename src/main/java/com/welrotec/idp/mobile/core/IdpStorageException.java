package com.welrotec.idp.mobile.core;

/**
 * Some exceptions from the storage.
 */
public class IdpStorageException extends IdpException {

    /**
     * Creates exception instance
     *
     * @param throwable the caused throwable
     * @param message   the message
     */
    public IdpStorageException(Throwable throwable, String message) {
        super(1000, 3000, throwable, message);
    }
    /**
     * Creates exception instance with message
     *
     * @param message The message.
     */
    public IdpStorageException(String message) {
        super(1000, 3000, message);
    }

    /**
     * Creates exception instance with message with specified code
     *
     * @param message The message.
     * @param code The error code
     */
    public IdpStorageException(int code, String message){
        super(1000, code, message);
    }

    /**
     * Creates exception instance
     *
     * @param domain    the error code domain
     * @param code      error code
     * @param throwable the caused throwable
     * @param message   The message
     */
    public IdpStorageException(int domain, int code, Throwable throwable, String message) {
        super(domain, code, throwable, message);
    }
}
