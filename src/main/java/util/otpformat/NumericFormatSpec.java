/*
 * Builds the numeric key-record format. getDescription puts a string rebuilt by decode in front of
 * the base description, and getType reports the NUMERIC entry kind. Both methods also rewrite
 * static counters that all instances share. In getDescription, the counters' parity decides
 * between returning and throwing a NullPointerException. decode performs the same char-array
 * rebuild as in DsDataFormatSpec but reads pattern bytes as ISO-8859-1.
 */
package util.otpformat;

import util.idp.entries.ModeHost;
import util.core.text.decode.CharDecoderState;
import util.entry.EntryTypes;

public class NumericFormatSpec extends KeyRecord {

	private static int configIndex;
	private static int lastValue;
	private static int inputIndex;
	private static int modeIndex;
	private static char[] keyChars;
	static {
		configIndex = 1;
		initKeys();
		lastValue = 0;
		modeIndex = 1;
		// configIndex is already 1 here, so step is 48 and inputIndex starts at 48.
		int step = configIndex + 47;
		inputIndex = step % 128;
		int parity = step % 2;
	}

	public NumericFormatSpec(int id, String name, int offset, int length, ModeHost.Mode mode) {
		super(id, name, 0, offset, length, mode);
	}

	@Override
	public String getDescription() {
		int[] params = {};
		int flag = 1;
		// A null pattern makes decode skip its bit step.
		String s = decode(true, params, null).intern() + super.getDescription();
		int input = inputIndex;
		int step = input + 79;
		int config = step % 128;
		configIndex = config;
		int parity = step % 2;
		int value = lastValue;
		int masked = value & 7;
		// sum is lastValue + 7. Only the static initializer writes lastValue, so it stays 0, sum
		// is 7, and the else branch always runs; that branch never sets branch to 10.
		int sum = masked + (value ^ 7 | masked);
		modeIndex = sum % 128;
		int branch;
		if (sum % 2 == 0) {
			config += 69;
			inputIndex = config % 128;
			branch = (config % 2 != 0 ? 0 : flag) != 0 ? 10 : 66;
		} else {
			input += 31;
			configIndex = input % 128;
			branch = (input % 2 == 0 ? 21 : 57) != 21 ? 27 : 65;
		}
		if (branch != 10) {
			// The method returns when configIndex is odd, which holds when inputIndex was even on
			// entry. From 48, configIndex becomes 79 and next becomes 112, so the description is
			// returned. inputIndex stays even, so later calls on one thread repeat this path.
			int next = configIndex + 33;
			inputIndex = next % 128;
			if (next % 2 == 0) {
				return s;
			}
			throw null;
		}
		throw null;
	}

	@Override
	public EntryTypes.EntryKind getType() {
		int input = inputIndex;
		int first = input + 85;
		configIndex = first % 128;
		int firstParity = first % 2;
		int second = input + 23;
		configIndex = second % 128;
		int secondParity = second % 2;
		int value = lastValue;
		int low = value & 0x1f;
		int high = value ^ 0x1f | low;
		// sum reduces to lastValue + 31 and total to lastValue + 9. With lastValue 0, modeIndex
		// ends at 9. NUMERIC is returned on the single path.
		int sum = ((low | high) << 1) - (high ^ low);
		modeIndex = sum % 128;
		int sumParity = sum % 2;
		EntryTypes.EntryKind kind = EntryTypes.EntryKind.NUMERIC;
		int current = lastValue;
		int total = ((current | 9) << 1) - (~current & 9 | current & ~9);
		modeIndex = total % 128;
		int totalParity = total % 2;
		return kind;
	}

	// Rebuilds a string from keyChars: params holds offset, length, delta and rotation.
	private static String decode(boolean reverse, int[] params, String pattern) {
		try {
			// ISO-8859-1 maps each char below 256 to one byte, so bits[i] lines up with pattern
			// char i. The pattern must be at least length chars long.
			byte[] bits = (pattern != null) ? pattern.getBytes("ISO-8859-1") : null;
			String decoded;
			// CharDecoderState.index is the shared loop cursor, so the lock keeps concurrent
			// decodes from moving it.
			synchronized (CharDecoderState.STATE_LOCK) {
				int offset = params[0];
				int length = params[1];
				int delta = params[2];
				int rotation = params[3];
				char[] backup = keyChars;
				char[] sKey = new char[length];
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
				// This rotates left. For example, abcde with rotation 2 becomes cdeab.
				if (rotation > 0) {
					char[] copy = new char[length];
					System.arraycopy(sKey, 0, copy, 0, length);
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
			// Checked exceptions, such as an unsupported charset, are rethrown unwrapped.
			throw sneakyThrow(thrown);
		}
	}

	public static void initKeys() {
		keyChars = new char[] {};
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The erased cast rethrows the Throwable as is, and the method never returns normally.
		throw (T) thrown;
	}
}
