/*
 * Carries a message and an integer error code; getCode returns the code and updates the static
 * flowState counter along the way.
 */
package util.auth.model2;

/*************************************************************************/
/* 会话异常 Authenticate Session Exception
/*************************************************************************/
public class SessionException extends Exception {

	private static int flowState = 1;

	private static int flowSeed;

	/* Exception的错误码 */
	private final int code;

	public SessionException(String message) {
		super(message);
		// Without an explicit code, getCode reports -1.
		code = -1;
	}

	public SessionException(String message, int code) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		final int current = flowSeed;
		// Both steps reduce to additions, flowSeed + 87 and then flowSeed + 43, each modulo 128;
		// neither touches code.
		final int next = ((current ^ 0x57 | current & 0x57) << 1) - ~-(current & ~0x57 | ~current & 0x57) - 1;
		flowState = next % 128;
		final int result = code;
		final int masked = current & 0x2b;
		final int merged = -(-(current ^ 0x2b | masked));
		final int after = ((masked | merged) << 1) - (merged ^ masked);
		flowState = after % 128;
		return result;
	}

}
