/*
 * Builds the alphanumeric key-record format. getDescription puts a string from the local block
 * decoder in front of the base description, getInputFormat reports the ALPHANUMERIC input kind,
 * and getType reports the ALPHANUMERIC entry kind. Next to each result, these three overridden
 * methods rewrite static counters that are reduced modulo 128. The parities of those counters
 * decide which branch runs. All instances and all calls share the counters, so each call reads
 * values left by earlier calls. decode depends on the four key chars that initKeys sets, and the
 * static initializer calls initKeys first.
 */
package util.otpformat;

import util.idp.entries.ModeHost;
import util.core.text.decode.BlockDecoderState;
import util.entry.EntryTypes;
import util.entry.Key2;

public class AlphaFormatSpec extends KeyRecord {

	/**
	 * These are the round keys read by decode. initKeys assigns them.
	 */
	private static char keyC;
	/**
	 * This field initializer runs before the static block because it is declared above it. So step
	 * there is 1 + 89 = 90, and configIndex starts at 90.
	 */
	private static int resultDomain = 1;
	private static char keyB;
	private static char keyA;
	private static char keyD;
	private static int inputIndex;
	private static int lastValue;
	private static int configIndex;

	static {
		initKeys();
		inputIndex = 0;
		lastValue = 1;
		int step = resultDomain + 89;
		configIndex = step % 128;
		int parity = step % 2;
	}

	public AlphaFormatSpec(int id, String name, int offset, int length, ModeHost.Mode mode) {
		super(id, name, 12, offset, length, mode);
	}

	@Override
	public String getDescription() {
		int step = configIndex + 119;
		resultDomain = step % 128;
		int parity = step % 2;
		// The length argument is (myTid >> 22) + 30. For thread ids below 4194304 the shift gives
		// 0, so 30 chars are kept.
		String description = decode("",
				(android.os.Process.myTid() >> 22) + 30).intern() + super.getDescription();
		int config = configIndex;
		int first = config + 45;
		resultDomain = first % 128;
		int firstParity = first % 2;
		int second = config + 65;
		resultDomain = second % 128;
		if ((second % 2 == 0 ? 0 : 1) != 1) {
			int sum = lastValue;
			int carry = sum & 0x65;
			int mixed = (carry | carry) / 1 % (~sum ^ 0x65 ^ (sum ^ 0xffffff9a));
			inputIndex = mixed % 14726;
			if (mixed % 3 == 0) {
				return description;
			}
		} else {
			int sum = lastValue;
			// diff works out to lastValue + 0x6f, because 2*(a|b) - (a^b) equals a+b. Starting
			// from lastValue 1 this gives 112, which is even, so the description is returned here.
			int diff = ((sum ^ 0x6f | sum & 0x6f) << 1) - (~sum & 0x6f | sum & ~0x6f);
			inputIndex = diff % 128;
			if (diff % 2 == 0) {
				return description;
			}
		}
		config += 69;
		resultDomain = config % 128;
		int configParity = config % 2;
		return description;
	}

	@Override
	public Key2.Kind getInputFormat() {
		int step = resultDomain + 57;
		int domain = step % 128;
		configIndex = domain;
		int parity = step % 2;
		int sum = lastValue;
		int flag = 1;
		// total is lastValue + 0x5e - 1, because (a&b)+(a|b) equals a+b. With lastValue 1 it is
		// 94, which is even, so the else branch sets branch 16.
		int total = (sum & 0x5e) + (sum | 0x5e) - 1;
		inputIndex = total % 128;
		int branch;
		if (total % 2 != 0) {
			domain += 71;
			resultDomain = domain % 128;
			branch = (domain % 2 == 0 ? 1 : 0) != 0 ? 6 : 4;
		} else {
			domain += 65;
			resultDomain = domain % 128;
			int domainParity = domain % 2;
			branch = 16;
		}
		if (branch != 4) {
			Key2.Kind format = Key2.Kind.ALPHANUMERIC;
			int input = inputIndex;
			int masked = input & 0x75;
			// mixed reduces to inputIndex + 0x75. Here 94 + 117 = 211 is odd, so flag becomes 0
			// and ALPHANUMERIC is returned. lastValue becomes 83, still odd. Only this line and
			// the static initializer write lastValue, so later calls on one thread repeat the same
			// path.
			int mixed = masked - ~(input ^ 0x75 | masked) - 1;
			lastValue = mixed % 128;
			if (mixed % 2 != 0) {
				int next = resultDomain + 27;
				int config = configIndex = next % 128;
				int nextParity = next % 2;
				int after = config + 95;
				resultDomain = after % 128;
				int afterParity = after % 2;
				flag = 0;
			}
			if (flag == 0) {
				return format;
			}
			throw null;
		}
		// This is reached when total is odd and the updated domain is odd. Here throw null raises
		// a NullPointerException.
		Key2.Kind fallback = Key2.Kind.NUMERIC;
		throw null;
	}

	// TEA-style decryption of two-char blocks, 16 rounds per block.
	private static String decode(String input, int length) {
		char[] c = (input != null) ? input.toCharArray() : null;
		// BlockDecoderState.index is the shared block cursor. The lock keeps concurrent decodes
		// from moving each other's position.
		synchronized (BlockDecoderState.STATE_LOCK) {
			char[] result = new char[c.length];
			BlockDecoderState.index = 0;
			char[] block = new char[2];
			while (true) {
				int position = BlockDecoderState.index;
				if (position >= c.length) {
					return new String(result, 0, length);
				}
				// Each pass reads two chars, so the input length must be even. The output is cut
				// to the length argument, which must not exceed the input length.
				block[0] = c[position];
				position++;
				block[1] = c[position];
				// checksum starts at 58224 and drops by 40503 after each of the 16 rounds. The
				// right half is updated from the left first, then the left from the new right, so
				// the two updates must stay in this order.
				int checksum = 58224;
				for (int i = 0; i < 16; i++) {
					char right = block[1];
					char left = block[0];
					char newRight = (char) (right - ((left + checksum) ^ ((left << 4) + keyA) ^ ((left >>> 5) + keyB)));
					block[1] = newRight;
					int mixed = (newRight + checksum) ^ ((newRight << 4) + keyC);
					block[0] = (char) (left - (((newRight >>> 5) + keyD) ^ mixed));
					checksum -= 40503;
				}
				int current = BlockDecoderState.index;
				result[current] = block[0];
				result[current + 1] = block[1];
				BlockDecoderState.index = current + 2;
			}
		}
	}

	public static void initKeys() {
		keyA = '\u78da';
		keyB = '\u8839';
		keyD = '\u04cb';
		keyC = '\u6a33';
	}

	@Override
	public EntryTypes.EntryKind getType() {
		int config = configIndex;
		int first = config + 97;
		resultDomain = first % 128;
		int firstParity = first % 2;
		int second = config + 79;
		resultDomain = second % 128;
		if (second % 2 == 0) {
			int sum = lastValue;
			int andMasked = sum & 0x7e;
			// Java uses only the low five bits of a shift count. OR with 0xffffffff gives -1,
			// which shifts by 31, and 19892 shifts by 20. Every path through getType reaches the
			// ALPHANUMERIC return.
			int shifted = (andMasked >>> (-(-(sum ^ 0x7e ^ andMasked)) | 0xffffffff)) * 1;
			inputIndex = shifted >>> 19892;
			if (shifted % 4 != 0) {
				config += 49;
				resultDomain = config % 128;
				int configParity = config % 2;
			}
		} else {
			int sum = lastValue;
			int andMasked = sum & 7;
			int combined = andMasked - ~-(-(sum ^ 7 | andMasked)) - 1;
			inputIndex = combined % 128;
			if (combined % 2 != 0) {
				config += 49;
				resultDomain = config % 128;
				int configParity = config % 2;
			}
		}
		EntryTypes.EntryKind ref = EntryTypes.EntryKind.ALPHANUMERIC;
		int next = resultDomain + 65;
		int updated = configIndex = next % 128;
		int nextParity = next % 2;
		int value = lastValue;
		int total = ((value | 0x21) << 1) - (value ^ 0x21);
		inputIndex = total % 128;
		int totalParity = total % 2;
		int after = updated + 67;
		resultDomain = after % 128;
		int afterParity = after % 2;
		return ref;
	}
}
