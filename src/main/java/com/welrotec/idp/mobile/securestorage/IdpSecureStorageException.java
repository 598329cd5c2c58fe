package com.welrotec.idp.mobile.securestorage;

import com.welrotec.idp.mobile.core.IdpException;

/**
 * Exception thrown by the SDK secure storage
 */
public class IdpSecureStorageException extends IdpException {

    public IdpSecureStorageException(final String message) {
        super(1003, 3217, message);
    }

    public IdpSecureStorageException(final int code, final String message) {
        super(1003, code, message);
    }

    public IdpSecureStorageException(final int code, final Throwable t, final String message) {
        super(1003, code, t, message);
    }
}
