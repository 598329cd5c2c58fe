/*
 * Unchecked exception that adds an integer error code to a message and cause; its only constructor
 * sets the code.
 */
package util.idp.credential;

import com.welrotec.idp.mobile.core.IdpRuntimeException;

public class IdpErrorException extends IdpRuntimeException {
    private int code = 1001;
    private int errorCode;

    public IdpErrorException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
