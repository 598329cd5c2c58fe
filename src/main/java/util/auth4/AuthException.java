package util.auth4;

import com.welrotec.idp.mobile.core.IdpException;

public class AuthException extends IdpException
{
	/**
	 * @param code	The error code
	 * @param message	The string message for this exception.
	 */
    public AuthException(int code, String message)
    {
    	super(1010, code, message);
    }

}
