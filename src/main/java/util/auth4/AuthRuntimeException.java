package util.auth4;

import com.welrotec.idp.mobile.core.IdpRuntimeException;

public class AuthRuntimeException extends IdpRuntimeException
{
	/**
	 * Constructor.
	 */
	public AuthRuntimeException ()
	{
		super ();
	}

	/**
	 * Constructor.
	 * @param message The error message.
	 * @param ex The wrapped <code>Throwable</code>.
	 */
	public AuthRuntimeException (String message, Throwable ex)
	{
		super (ex, message);
	}

	/**
	 * Constructor.
	 * @param message The error message.
	 */
	public AuthRuntimeException (String message)
		{
		super (message);
	}	
	
}
