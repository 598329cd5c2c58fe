/*
 * Maps small integer codes, mostly 1 or 2, to fixed ASN.1 object identifiers (the NIST SHA-256 and
 * SHA-384 digest identifiers and the SEC secp256r1 and secp384r1 curve identifiers) or to integer
 * constants, and throws AuthException for any code outside the accepted set. Every public method
 * also reads and rewrites two shared static counters with add-and-mask arithmetic, so which branch
 * is taken and which constant comes back can depend on the calls made before. Exception messages
 * come from buildString, which slices and transforms the char table that initChars sets up.
 */
package util.auth6;

import util.auth.codec6.AuthException;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.sec.SECObjectIdentifiers;

public class AuthStatus {

	/**
	 * Shared state with resultDomain: each public method reads one of the two and stores new
	 * values reduced modulo 128, so parity-based choices elsewhere depend on call order.
	 */
	private static int modeCounter = 0;
	/**
	 * Source array that buildString slices; it is replaced by initChars during class
	 * initialization.
	 */
	private static char[] charTable = null;

	private static int resultDomain = 1;

	private static final ASN1ObjectIdentifier resultCodeHeader;
	private static final ASN1ObjectIdentifier authModeHeader;
	private static final ASN1ObjectIdentifier authInputHeader;
	private static final ASN1ObjectIdentifier valueHeader;
	static {
		initChars();
		resultCodeHeader = NISTObjectIdentifiers.id_sha256;
		authModeHeader = NISTObjectIdentifiers.id_sha384;
		authInputHeader = SECObjectIdentifiers.secp256r1;
		valueHeader = SECObjectIdentifiers.secp384r1;
		int counter = modeCounter;
		int low = counter & 0x1d;
		int high = counter ^ 0x1d | low;
		int next = (low ^ high) + ((high & low) << 1);
		resultDomain = next % 128;
	}

	// Returns the header for mode 1 or 2, any other mode throws.
	public static ASN1ObjectIdentifier resultCode(int code) throws AuthException {
		// ~sum + 2*sum equals sum - 1, so counter is (resultDomain + 75) % 128; with resultDomain
		// 29 this gives 104.
		int sum = resultDomain + 76;
		int next = ~sum + ((sum & ~0) << 1);
		int counter = next % 128;
		modeCounter = counter;
		if (code == 1) {
			ASN1ObjectIdentifier header = resultCodeHeader;
			int low = counter & 0x6b;
			int high = counter ^ 0x6b | low;
			// (a & b) + (a | b) equals a + b; with counter 104, low is 104, high is 107, mixed is
			// 211, resultDomain becomes 83 and the odd sum selects the return.
			int mixed = (low & high) + (high | low);
			resultDomain = mixed % 128;
			if (mixed % 2 != 0) {
				return header;
			}
			throw null;
		}
		if (code != 2) {
			throw new AuthException(buildString("", new int[] {}, true).intern());
		}
		// 2*(a | b) - (a ^ b) equals a + b, so mixed is counter + 47.
		int mixed = ((counter | 0x2f) << 1) - (counter ^ 0x2f);
		resultDomain = mixed % 128;
		ASN1ObjectIdentifier header = authModeHeader;
		int xored = counter ^ 9;
		// Because ~-x equals x - 1, this reduces to counter + 9.
		int last = ((counter & 9 | xored) << 1) - ~-xored - 1;
		resultDomain = last % 128;
		return header;
	}

	public static int inputCode(int code) throws AuthException {
		// counter ends up as (modeCounter + 79) % 128.
		int sum = modeCounter + 81 - 1;
		int next = ~sum + ((sum & ~0) << 1);
		int counter = next % 128;
		resultDomain = counter;
		if (code == 1) {
			counter += 69;
			modeCounter = counter % 128;
			// Worked example: modeCounter 0 gives counter 79, adding 69 gives 148, modeCounter
			// becomes 20, and 148 is even, so 16 is returned.
			return (counter % 2 != 0) ? 39 : 16;
		}
		if (code != 2) {
			throw new AuthException(buildString("", new int[] {}, true).intern());
		}
		int mixed = ((counter | 0x6c) << 1) - (counter ^ 0x6c) - 0 - 1;
		modeCounter = mixed % 128;
		int result = (mixed % 2 != 0) ? 94 : 48;
		counter += 89;
		int last = counter - 1 - 1;
		// Replaces the modeCounter stored from mixed; the result was already fixed by the parity
		// of mixed, which is counter + 107.
		modeCounter = last % 128;
		return result;
	}

	public static int modeValue(int code) throws AuthException {
		int counter = modeCounter;
		// The xor and the doubled carry together add up to counter + 71.
		int xored = counter & ~0x47 | ~counter & 0x47;
		int carry = -(-((counter & 0x47) << 1));
		int next = (xored ^ carry) + ((xored & carry) << 1);
		resultDomain = next % 128;
		if (code != 1) {
			if (code != 2) {
				throw new AuthException(buildString("", new int[] {}, true).intern());
			}
			counter += 42;
			int decreased = counter - 1;
			int domain = resultDomain = decreased % 128;
			int last = domain + 45 - 1 - 1;
			modeCounter = last % 128;
			if (last % 2 == 0) {
				return 32;
			}
			throw null;
		}
		int low = counter & 1;
		int high = counter ^ 1 | low;
		// This sum is counter + 1, so an even counter returns 16 and an odd one returns 82.
		int mixed = (low & high) + (low | high);
		resultDomain = mixed % 128;
		return (mixed % 2 != 0) ? 16 : 82;
	}

	public static int authModeCode(int code) throws AuthException {
		int counter = modeCounter;
		int low = counter & 0x67;
		// next is counter + 103.
		int next = low + (counter ^ 0x67 | low);
		int domain = next % 128;
		resultDomain = domain;
		if (code == 1) {
			int and = domain & 0x11;
			int or = -(-(domain | 0x11));
			int mixed = ((and | or) << 1) - (and ^ or);
			int updated = mixed % 128;
			modeCounter = updated;
			int sum = ((updated | 0x7a) << 1) - (updated ^ 0x7a);
			// sum | -1 is -1, so last is sum - 1, that is updated + 121.
			int last = ((sum | 0xffffffff) << 1) - ~sum;
			resultDomain = last % 128;
			if (last % 2 != 0) {
				return 256;
			}
			throw null;
		}
		if (code != 2) {
			throw new AuthException(buildString("", new int[] {}, true).intern());
		}
		int mixed = ((domain | 0x3f) << 1) - (domain ^ 0x3f);
		int updated = mixed % 128;
		modeCounter = updated;
		int last = (updated ^ 0x7b) + ((updated & 0x7b) << 1);
		resultDomain = last % 128;
		if (last % 2 == 0) {
			int failure = 32 / 0;
			return 384;
		}
		return 384;
	}

	public static int isConfigured(int mode) throws AuthException {
		// next is resultDomain + 75, and its parity decides whether mode 0 or mode 1 takes the
		// path returning 1. With resultDomain 29, next is 104, so mode 1 returns 1 while mode 0
		// falls to the mode-2 check and throws.
		int domain = resultDomain;
		int low = domain & 0x4b;
		int next = low + (domain ^ 0x4b | low);
		modeCounter = next % 128;
		if ((next % 2 != 0) ? mode != 0 : mode != 1) {
			if (mode != 2) {
				throw new AuthException(buildString("", new int[] {}, true).intern());
			}
			int and = domain & 0x11;
			int or = -(-(domain | 0x11));
			int mixed = ((and | or) << 1) - (and ^ or);
			modeCounter = mixed % 128;
			return (mixed % 2 != 0) ? 9224 : 384;
		}
		int and = domain & 5;
		int xored = (domain | 5) & ~and;
		int carry = -(-(and << 1));
		// mixed is resultDomain + 5.
		int mixed = (xored ^ carry) + ((carry & xored) << 1);
		modeCounter = mixed % 128;
		return 1;
	}

	public static ASN1ObjectIdentifier valueCode(int field_code) throws AuthException {
		int counter = modeCounter;
		int doubled = (counter ^ 0x6f | counter & 0x6f) << 1;
		int negated = -(counter & ~0x6f | ~counter & 0x6f);
		// next is counter + 111; its parity decides whether field_code 1 or field_code 0 receives
		// authInputHeader.
		int next = ((doubled | negated) << 1) - (doubled ^ negated);
		resultDomain = next % 128;
		if ((next % 2 != 0) ? field_code != 1 : field_code != 0) {
			if (field_code != 2) {
				throw new AuthException(buildString("", new int[] {}, true).intern());
			}
			int and = counter & 0xb;
			int shifted = (counter ^ 0xb | and) << 1;
			int negative = -((counter | 0xb) & ~and);
			// mixed is counter + 11.
			int mixed = (shifted ^ negative) + ((shifted & negative) << 1);
			resultDomain = mixed % 128;
			boolean even = mixed % 2 == 0;
			ASN1ObjectIdentifier header = valueHeader;
			if (even) {
				int failure = 99 / 0;
			}
			return header;
		}
		ASN1ObjectIdentifier header = authInputHeader;
		int and = counter & 0x1b;
		int mixed = and + (counter ^ 0x1b | and);
		resultDomain = mixed % 128;
		return header;
	}

	public static int valuesCode(int field_code) throws AuthException {
		int counter = modeCounter;
		int sum = ((counter | 0xa) << 1) - (counter ^ 0xa);
		// resultDomain becomes counter + 9.
		int next = ~sum + ((sum & ~0) << 1);
		resultDomain = next % 128;
		if (field_code == 1) {
			int mixed = (counter & ~0x5d | ~counter & 0x5d) + ((counter & 0x5d) << 1);
			resultDomain = mixed % 128;
			// mixed is counter + 93; for example, counter 1 gives 94, which is even, so 7346 is
			// returned.
			return (mixed % 2 == 0) ? 7346 : 256;
		}
		if (field_code != 2) {
			throw new AuthException(buildString("", new int[] {}, true).intern());
		}
		int added = (counter ^ 0x3a) + ((counter & 0x3a) << 1);
		int decreased = ~added + ((added & ~0) << 1);
		// This store is overwritten at once by counter + 113 below.
		resultDomain = decreased % 128;
		int xored = counter & ~0x71 | ~counter & 0x71;
		int carry = (counter & 0x71) << 1;
		int mixed = (xored ^ carry) + ((xored & carry) << 1);
		resultDomain = mixed % 128;
		return 384;
	}

	public static void initChars() {
		// buildString copies its slice from this array.
		charTable = new char[] {};
	}

	// Decodes a string from the char table: args are start index, length, subtracted value and rotation.
	private static String buildString(String string, int[] args, boolean reverse) {
		try {
			byte[] valueSrc = string != null ? string.getBytes("") : null;
			int startIdx = args[0];
			int length = args[1];
			int before = args[2];
			int offset = args[3];
			char[] value = charTable;
			char[] p = new char[length];
			// charTable must hold at least startIdx + length chars.
			System.arraycopy(value, startIdx, p, 0, length);
			if (valueSrc != null) {
				char[] p_new = new char[length];
				char after = 0;
				for (int i = 0; i < length; i++) {
					if (valueSrc[i] == 1) {
						// Each output char is twice the input char, plus the source bit, minus the
						// previous output char, so every step depends on the one before.
						p_new[i] = (char) ((p[i] << 1) + 1 - after);
					} else {
						p_new[i] = (char) ((p[i] << 1) - after);
					}
					after = p_new[i];
				}
				p = p_new;
			}

			if (offset > 0) {
				char[] p_new = new char[length];
				System.arraycopy(p, 0, p_new, 0, length);
				// Rotates left by offset: "abcde" with offset 2 becomes "cdeab".
				System.arraycopy(p_new, 0, p, length - offset, offset);
				System.arraycopy(p_new, offset, p, 0, length - offset);
			}
			if (reverse) {
				char[] p_new = new char[length];
				for (int i = 0; i < length; i++) {
					// Only updates resultDomain; the reversed output does not depend on it.
					int next = modeCounter + 25;
					resultDomain = next % 128;
					p_new[i] = p[length - i - 1];
				}
				p = p_new;
			}

			if (before > 0) {
				for (int i = 0; i < length; i++) {
					// Subtracts args[2] from every char after the rotation and the reversal.
					p[i] -= args[2];
				}
			}
			String retString = new String(p);
			int next = modeCounter + 37;
			resultDomain = next % 128;
			if (next % 2 == 0) {
				int failure = 64 / 0;
				return retString;
			}
			return retString;
		} catch (Throwable thrown) {
			// Lets any failure, checked or not, leave unchanged without a throws clause.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the compiler accepts rethrowing a checked throwable here.
		throw (T) thrown;
	}
}
