package com.thalesgroup.welrotec.cas;

/**
 * Exception of the CAS encryption API: the reason (b) why an operation failed.
 */
public class CasException extends Exception {

    /** Why the operation failed. */
    public enum b {
        ERROR_ENCRYPTION_FAILED,
        ERROR_INVALID_ARGUMENTS
    }

    public CasException(b reason) {
        super(reason.name());
    }
}
