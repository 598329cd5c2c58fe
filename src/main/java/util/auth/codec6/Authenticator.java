/*
 * Forwards authentication, listener creation and credential creation to Envelope through static
 * synchronized methods, so calls from different threads run one at a time around the two shared
 * counters. Each public method advances primaryState or secondaryState modulo 128, and the parity
 * of the value it computes picks a branch. decode builds a string from a slice of encodedChars by
 * bit mixing, rotation, reversal and a shift, and select calls it on its error path.
 */
package util.auth.codec6;

import java.security.PublicKey;

import util.auth6.Envelope;

/*************************************************************************/
/* 校验服务
/* 用于创建校验监听器 createListener
/*************************************************************************/
public final class Authenticator {
	private static int primaryState = 1;

	private static int secondaryState;

	private static char encodedChars[] = {};

	/* 进行用户身份校验 Authenticate the user */
	public static synchronized AuthResult authenticate(final AuthListener authListener, final PublicKey publicKEY, final String userId, final byte[] applyBytes) throws AuthException {
		final int next = secondaryState + 37;
		primaryState = next % 128;
		AuthResult result;
		// True exactly when next is even; both branches pass the same four arguments to
		// Envelope.authenticate.
		if (!((next % 2 == 0 ? false : true) == true)) {
			result = Envelope.authenticate(authListener, publicKEY, userId, applyBytes);

			try {
				int zeroDivider = 10 / 0;
			} catch (Throwable error) {
				throw error;
			}
		} else {
			result = Envelope.authenticate(authListener, publicKEY, userId, applyBytes);
		}
		return result;
	}

	/* 创建用户身份校验监听器 Create an Authentication Listener */
	public static synchronized AuthListener createListener() throws AuthException {
		final AuthListener listener;
		final int current = secondaryState;
		final int oddFlag = 1;
		// (a | b) * 2 - (a ^ b) equals a + b, so next is secondaryState + 43; with secondaryState
		// 0 it is 43, which is odd, so mode 1 is chosen, while an even value chooses mode 0.
		final int next = ((current | 0x2c) << 1) - (current ^ 0x2c) - 1;
		primaryState = next % 128;
		if (!((next % 2 == 0 ? true : false) == true)) {
			listener = Envelope.createListener(1);
		} else {
			listener = Envelope.createListener(0);
		}
		final int latest = secondaryState;
		// (a & b) + (a | b) equals a + b, so after is secondaryState + 109; with secondaryState 0
		// it is 109, which is odd, so the listener is returned at once.
		final int after = (latest & 0x6d) + (latest | 0x6d);
		primaryState = after % 128;

		if ((after % 2 == 0 ? 0 : oddFlag) != 0) {
			return listener;
		}
		try {
			int zeroDivider = 79 / 0;
			return listener;
		} catch (Throwable error) {
			throw error;
		}
	}

	/* 解码字符串 Decode the String */
	private static String decode(final int params[], final boolean reverse, final String bits) {
		try {
			// byte stream
			final byte[] byteIN = (bits != null) ? bits.getBytes("ISO-8859-1") : null;

			// offset, length, shift and rotation
			final int offset = params[0], length = params[1];
			final int shift = params[2], rotation = params[3];

			char newStr[] = new char[length], buffer[] = null;
			System.arraycopy(encodedChars, offset, newStr, 0, length);

			// binary transfer
			if (byteIN != null) {
				buffer = new char[length];
				char previous = 0;

				for (int index = 0; index < length; index++) {
					// Each output char is twice the input char plus the bit, minus the previous
					// output, so every value depends on the ones before it; inputs 5 and 7 with
					// bits 1 and 0 give 11 and then 14 - 11 = 3.
					if (byteIN[index] == 1) {
						buffer[index] = (char) ((newStr[index] << 1) + 1 - previous);
					} else {
						buffer[index] = (char) ((newStr[index] << 1) - previous);
					}
					previous = buffer[index];
				}
				newStr = buffer;
			}

			if (rotation > 0) {
				final int next = secondaryState + 45;
				primaryState = next % 128;
				// True when next is odd; this branch rotates left by rotation places, so "abcde"
				// with rotation 2 becomes "cdeab".
				if (!((next % 2 == 0 ? false : true) == false)) {
					buffer = new char[length];
					System.arraycopy(newStr, 0, buffer, 0, length);

					final int rest = length - rotation;
					System.arraycopy(buffer, 0, newStr, rest, rotation);
					System.arraycopy(buffer, rotation, newStr, 0, rest);
				} else {
					buffer = new char[length];
					System.arraycopy(newStr, 0, buffer, 0, length);
					System.arraycopy(buffer, 0, newStr, length * rotation, rotation);
					System.arraycopy(buffer, rotation, newStr, 1, length << rotation);

				}
			}

			// reverse the characters
			if (reverse) {
				buffer = new char[length];
				for (int index = 0; index < length; index++) {
					final int next = secondaryState + 31;
					primaryState = next % 128;

					buffer[index] = newStr[length - index - 1];
				}
				final int after = primaryState + 93;
				secondaryState = after % 128;
				newStr = buffer;
			}

			// subtract the shift
			if (shift > 0) {
				for (int index = 0; index < length; index++) {
					newStr[index] -= params[2];
				}
			}
			final String decoded = new String(newStr);
			return decoded;
		} catch (Throwable error) {
			// The generic cast is erased, so the original throwable, checked or not, propagates
			// unchanged.
			throw rethrow(error);
		}
	}

	/* 按模式创建校验监听器 Create a listener for mode 1 or 2 */
	public static synchronized AuthListener select(final int mode) throws AuthException {
		final int current = primaryState;
		final int doubled = (current | 0x67) << 1;
		// ~c & 0x67 | c & ~0x67 is c ^ 0x67, and the sum of x & y and x | y is x + y, so next is
		// primaryState + 103; with primaryState 1 it is 104.
		final int negated = -(~current & 0x67 | current & ~0x67);
		final int next = (doubled & negated) + (negated | doubled);
		secondaryState = next % 128;

		// Both parity branches reduce to mode != 1, so only modes 1 and 2 reach
		// Envelope.createListener.
		if (((next % 2 != 0 ? 8 : 97) != 97 ? (mode != 1 ? 81 : 82) != 82 : (mode != 1 ? 1 : 0) == 1) && mode != 2) {
			throw new AuthException(decode(new int[] {}, false, "").intern());
		}
		final AuthListener listener = Envelope.createListener(mode);
		final int latest = primaryState;
		final int sum = (latest & 0x4a) + (latest | 0x4a);
		// ~sum + 2 * sum equals sum - 1, so secondaryState becomes (primaryState + 73) % 128; with
		// primaryState 1 that is 74.
		final int after = ~sum + ((sum & ~0) << 1);
		secondaryState = after % 128;
		return listener;
	}

	/* 创建认证凭据 Create a credential */
	public static synchronized Credential createCredential(final byte data[], final AuthListener listener) throws AuthException {
		Credential credential = null;

		final int current = primaryState;
		// (a & b) + (a | b) is a + b: secondaryState becomes primaryState + 11, then primaryState
		// becomes that plus 89, both modulo 128; from 1 this gives 12 and then 101.
		final int next = (current & 0xb) + (current | 0xb);
		secondaryState = next % 128;

		credential = Envelope.createCredential(data, listener);

		final int after = secondaryState + 89;
		primaryState = after % 128;
		return credential;
	}

	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}

}
