/*
 * Checks and describes the DS_DATA format. assertInputData runs verifyInput first, which compares
 * a decoded reference string with the input's values and throws DsDataFormatException on a
 * mismatch; then it hands the text to the base check. getType and getTextFormat return DS_DATA
 * only when the shared counters have the parities traced below, and otherwise throw a
 * NullPointerException through throw null. All instances share these static counters, so each
 * method reads what earlier calls left. decode rebuilds strings from keyChars under a shared lock,
 * and sneakyThrow lets it rethrow checked exceptions as they are.
 */
package util.otpformat;

import com.welrotec.idp.mobile.otp.dsformatting.DsDataFormatException;

import util.core.format.base.FormatBase;
import util.auth.crypto.ByteBlob;
import util.core.text.decode.CharDecoderState;
import util.entry.EntryTypes;
import util.entry.Token;
import util.io2.SecureString;

public class DsDataFormatSpec extends FormatBase {

	private static int inputIndex;
	private static int resultCode;
	private static int marker;
	private static int modeIndex;
	private static char[] keyChars;
	static {
		modeIndex = 1;
		initKeys();
		resultCode = 0;
		marker = 1;
		// inputIndex is still 0 here, so step is 43 and modeIndex becomes 43. Because step is odd,
		// the throw is skipped.
		int step = inputIndex + 43;
		modeIndex = step % 128;
		if ((step % 2 == 0 ? 15 : 1) == 15) {
			throw null;
		}
	}

	public DsDataFormatSpec(String name) {
		super(224, name, -1, -1);
	}

	@Override 
	public void assertInputData(SecureString text) {
		int step = modeIndex + 47;
		int input = inputIndex = step % 128;
		int parity = step % 2;
		int next = input + 101;
		modeIndex = next % 128;
		int nextParity = next % 2;
		// code equals resultCode + 25.
		int code = resultCode + 27 - 1 + 0 - 1;
		marker = code % 128;
		int codeParity = code % 2;
		// verifyInput runs before the base check, so a value mismatch surfaces as
		// DsDataFormatException before the base check runs.
		verifyInput(text);
		super.assertInputData(text);
		int c = resultCode;
		// These steps compute resultCode + 29, using 2*(a|b) - (a^b) = a+b.
		int m = c & 0x1d;
		int x = (c ^ 0x1d | m) << 1;
		int n = -((c | 0x1d) & ~m);
		int sum = (x & n) + (n | x);
		marker = sum % 128;
		if (sum % 2 != 0) {
			int d = inputIndex + 21;
			modeIndex = d % 128;
			int dParity = d % 2;
		}
	}

	// Rebuilds a string from keyChars: params holds offset, length, delta and rotation.
	private static String decode(boolean reverse, int[] params, String pattern) {
		try {
			byte[] bits = (pattern != null) ? pattern.getBytes("") : null;
			String decoded;
			// Every loop below uses CharDecoderState.index as its cursor. The lock keeps other
			// decodes from moving that cursor mid-loop.
			synchronized (CharDecoderState.STATE_LOCK) {
				int offset = params[0];
				int length = params[1];
				int delta = params[2];
				int rotation = params[3];
				char[] backup = keyChars;
				char[] sKey = new char[length];
				// This copies length chars from keyChars starting at offset, so offset + length
				// must stay within keyChars.
				System.arraycopy(backup, offset, sKey, 0, length);
				if (bits != null) {
					char[] pKey = new char[length];
					CharDecoderState.index = 0;
					char pByte = '\0';
					while (true) {
						int position = CharDecoderState.index;
						if (position >= length) {
							break;
						}
						if (bits[position] == 1) {
							// Each output char is twice the source char, plus 1 when the pattern
							// byte is 1, minus the previous output char. For example, sources 3,5
							// with bytes 1,0 give 7, then 10 - 7 = 3.
							pKey[position] = (char) ((sKey[position] << 1) + 1 - pByte);
						} else {
							pKey[position] = (char) ((sKey[position] << 1) - pByte);
						}
						pByte = pKey[position];
						position++;
						CharDecoderState.index = position;
					}
					sKey = pKey;
				}
				if (rotation > 0) {
					char[] copy = new char[length];
					System.arraycopy(sKey, 0, copy, 0, length);
					// This rotates left by rotation. For abcde with rotation 2 the result is
					// cdeab, so rotation must not exceed length.
					int rest = length - rotation;
					System.arraycopy(copy, 0, sKey, rest, rotation);
					System.arraycopy(copy, rotation, sKey, 0, rest);
				}
				if (reverse) {
					char[] reversed = new char[length];
					CharDecoderState.index = 0;
					while (true) {
						int position = CharDecoderState.index;
						if (position >= length) {
							break;
						}
						reversed[position] = sKey[length - position - 1];
						position++;
						CharDecoderState.index = position;
					}
					sKey = reversed;
				}
				// delta is subtracted from every char. A zero or negative delta leaves the chars
				// unchanged.
				if (delta > 0) {
					CharDecoderState.index = 0;
					while (true) {
						int position = CharDecoderState.index;
						if (position >= length) {
							break;
						}
						sKey[position] -= params[2];
						position++;
						CharDecoderState.index = position;
					}
				}
				decoded = new String(sKey);
			}
			return decoded;
		} catch (Throwable thrown) {
			// Any Throwable, including a checked exception from getBytes, leaves unwrapped.
			throw sneakyThrow(thrown);
		}
	}

	private void verifyInput(SecureString input) {
		int mode = modeIndex;
		int step = mode + 1;
		inputIndex = step % 128;
		int parity = step % 2;
		int next = marker + 103;
		resultCode = next % 128;
		if (next % 2 != 0) {
			mode += 125;
			inputIndex = mode % 128;
			int modeParity = mode % 2;
		}
		int[] params = {};
		int flag = 1;
		// input is cast to ByteBlob, so any other SecureString fails here with a
		// ClassCastException.
		if (!decode(true, params, "").intern().equals(((ByteBlob) input).values())) {
			throw new DsDataFormatException(decode(true, new int[] {},
					"")
					.intern());
		}
		int current = marker;
		int masked = current & 0x35;
		// sum is marker + 53. The method returns only when sum is even and modeIndex + 89 is even,
		// that is, when marker and modeIndex are both odd; otherwise it reaches throw null. From a
		// fresh class, assertInputData leaves marker 25 and modeIndex 63, so 78 and 152 are both
		// even and the method returns.
		int mixed = -(-(current ^ 0x35 | masked));
		int sum = (masked & mixed) + (mixed | masked);
		resultCode = sum % 128;
		int value;
		if (sum % 2 != 0) {
			value = inputIndex + 83;
			modeIndex = value % 128;
		} else {
			value = modeIndex;
			int check = value + 89;
			inputIndex = check % 128;
			if ((check % 2 != 0 ? 1 : 0) != 1) {
				flag = 0;
			}
			value += 93;
			inputIndex = value % 128;
		}
		int valueParity = value % 2;
		if (flag == 0) {
			return;
		}
		throw null;
	}

	public static void initKeys() {
		keyChars = new char[] {};
	}

	@Override 
	public EntryTypes.EntryKind getType() {
		int current = marker;
		int combined = current | 0x33;
		int doubled = combined << 1;
		int negated = -(~(current & 0x33) & combined);
		// d works out to marker + 51. An odd marker makes d even and selects branch 2. total is
		// then marker + 59, also even, so DS_DATA is returned. An even marker ends in throw null.
		int d = (doubled ^ negated) + ((negated & doubled) << 1);
		resultCode = d % 128;
		int branch;
		if (d % 2 != 0) {
			int step = modeIndex + 95;
			inputIndex = step % 128;
			int parity = step % 2;
			branch = 16;
		} else {
			int step = modeIndex + 73;
			inputIndex = step % 128;
			int parity = step % 2;
			branch = 2;
		}
		if (branch != 16) {
			EntryTypes.EntryKind kind = EntryTypes.EntryKind.DS_DATA;
			int value = marker;
			int shifted = (value ^ 0x3b | value & 0x3b) << 1;
			int inverted = -(~value & 0x3b | value & ~0x3b);
			int total = (shifted & inverted) + (inverted | shifted);
			resultCode = total % 128;
			int outcome;
			if (total % 2 != 0) {
				int input = inputIndex;
				int first = input + 13;
				modeIndex = first % 128;
				int firstParity = first % 2;
				int second = input + 111;
				modeIndex = second % 128;
				int secondParity = second % 2;
				outcome = 64;
			} else {
				outcome = 13;
			}
			if (outcome == 13) {
				return kind;
			}
			throw null;
		}
		EntryTypes.EntryKind fallback = EntryTypes.EntryKind.NUMERIC;
		throw null;
	}

	@Override 
	public Token.Kind getTextFormat() {
		int step = modeIndex + 105;
		int input = step % 128;
		inputIndex = input;
		int parity = step % 2;
		int current = marker;
		int flag = 1;
		// sum is marker + 53, so an odd marker makes it even and selects branch 1.
		int sum = (current ^ 0x36) + ((current & 0x36) << 1) - 1;
		resultCode = sum % 128;
		int p = sum % 2;
		int result = 0;
		int branch;
		if (p != 0) {
			input += 27;
			modeIndex = input % 128;
			int inputParity = input % 2;
			branch = 0;
		} else {
			input += 7;
			modeIndex = input % 128;
			int inputParity = input % 2;
			branch = 1;
		}
		if (branch == 1) {
			Token.Kind o = Token.Kind.DS_DATA;
			// next is marker + 75, which is even for an odd marker. modeIndex was just moved by
			// 112 modulo 128, which keeps its parity. So DS_DATA is returned only when marker and
			// modeIndex were both odd on entry.
			int next = marker + 76 - 1;
			resultCode = next % 128;
			if (next % 2 == 0) {
				int check = modeIndex + 87;
				inputIndex = check % 128;
				result = check % 2 != 0 ? 0 : flag;
			}
			if (result != 0) {
				return o;
			}
			throw null;
		}
		Token.Kind fallback = Token.Kind.DS_DATA;
		throw null;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
