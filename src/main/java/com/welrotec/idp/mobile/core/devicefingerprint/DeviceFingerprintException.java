package com.welrotec.idp.mobile.core.devicefingerprint;

import com.welrotec.idp.mobile.core.IdpException;

/**
 * An exception of the device fingerprint service.
 */
public class DeviceFingerprintException extends IdpException {

    /**
     * Creates an exception with the given diagnostic message.
     *
     * @param message The diagnostic message.
     */
    public DeviceFingerprintException(String message) {
        super(1002, 3100, message);
    }

    /**
     * Creates an exception with the cause and the diagnostic message.
     *
     * @param code    The error code
     * @param cause   The caused throwable.
     * @param message The diagnostic message.
     */
    public DeviceFingerprintException(int code, Throwable cause, String message) {
        super(1002, code, cause, message);
    }

    /**
     * Creates an exception with the given diagnostic message.
     *
     * @param code    The error code
     * @param message The diagnostic message.
     */
    public DeviceFingerprintException(int code, String message){
        super(1002, code, message);
    }
}
