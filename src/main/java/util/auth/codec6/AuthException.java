/*
 * Checked exception for the authentication methods, with empty, message-only and message-and-cause
 * constructors.
 */
package util.auth.codec6;

/*************************************************************************/
/* 认证授权异常 Authentication Exception
/*************************************************************************/
public class AuthException extends Exception {

	public AuthException() {
	}

	public AuthException(String message, Throwable cause) {
		super(message, cause);
	}

	public AuthException(String message) {
		super(message);
	}

}
