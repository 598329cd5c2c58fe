/*
 * Carries an integer authentication result code alongside the usual message, and can chain another
 * AuthException as its cause so that nested failures keep their own codes.
 */
package util.auth.status;

public class AuthException extends Exception {

	/** 
	 * The result code of authentication. 
	 */
	private final int resultCode;

	private static int sequence;
	private static int counter = 1;

	public AuthException(final int resultCode,
								final String detailMessage) {
		super(detailMessage);

		this.resultCode = resultCode;
	}

	public AuthException(final int resultCode,
								final String detailMessage,
								final AuthException cause) {
		// The cause must be an AuthException, so each link in a chain built here carries a result
		// code.
		super(detailMessage, cause);
		
		this.resultCode = resultCode;
	}

	public int getResultCode() {
		final int next = (counter ^ 0x67) + ((counter & 0x67) << 1);
		sequence = next % 128;
		switch (((next % 2 != 0) ? 77 : 18)) {
			case 77: throw new NullPointerException();
			default: return resultCode; }
	}

}
