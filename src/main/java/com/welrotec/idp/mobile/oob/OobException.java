/*
 * Out-of-band exception that always uses domain 5000; the constructors without a code fall back to
 * code 5000 and chain through this() into the two constructors that call the superclass.
 */
package com.welrotec.idp.mobile.oob;

import com.welrotec.idp.mobile.core.IdpException;

/**
 * Exception thrown by the out-of-band messaging.
 */
public class OobException extends IdpException {

    private static final int DOMAIN = 5000;

    private static final int DEFAULT_CODE = 5000;

    public OobException(String message) {
        this(DEFAULT_CODE, message);
    }

    public OobException(Throwable throwable, String message) {
        this(DEFAULT_CODE, throwable, message);
    }

    public OobException(int code, String message) {
        super(DOMAIN, code, message);
    }

    public OobException(int code, Throwable throwable, String message) {
        super(DOMAIN, code, throwable, message);
    }
}
