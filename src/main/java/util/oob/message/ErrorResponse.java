/*
 * Holds one error message for Gson serialization: an error code, a description, a stack trace, an
 * external reference and a string map of metadata. Every public method other than the constructor
 * also rewrites four shared static counters, and their parity decides whether some accessors
 * return or throw. The message type and MIME type are decoded by decryptString, which needs the
 * key that initConfigKey sets during class initialization. Because the counters are static, the
 * outcome of a call depends on every earlier call on any instance.
 */
package util.oob.message;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import util.api.MessageData;
import util.oob.codec.state.StateHolder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorResponse extends MailEntity implements MessageData {
	// Shared counters rewritten by every accessor; some states make an accessor throw
	private static int counterA = 0;
	private static int counterB = 0;
	private static int counterC = 1;
	private static int counterD = 1;
	@Expose
	@SerializedName("errorCode")
	private int errorCode;

	@Expose
	@SerializedName("errorDescription")
	private String errorDescription;

	@Expose
	@SerializedName("errorStackTrace")
	private String errorStackTrace;
	
	@Expose
	@SerializedName("externalRef")
	private String externalRef;

	@Expose
	@SerializedName("meta")
	protected Map<String, String> meta;

	static {
		// This runs before any decode, because decryptString XORs every character with configKey.
		initConfigKey();
		// counterA is still 0 here, so next is 105 and counterD becomes 105; the odd value skips
		// the branch below.
		int next = counterA + 105;
		counterD = next % 128;
		if (next % 2 == 0) {
			// always throws ArithmeticException
			int trap = 13 / 0;
		}
	}
	
	/**
	 * The result works out as a range check, because checkUpper always equals code > 1003. For
	 * example, 1002 returns, 20000 returns, 5000 throws and 999 throws.
	 */
	public static void validate(int code) {
		int d = counterD;
		int step = d + 23;
		counterA = step % 128;
		int c = counterC;
		// This works out to counterC plus 43.
		int sum = ((c | 0x2b) << 1) - (c ^ 0x2b);
		int b = sum % 128;
		counterB = b;
		boolean alternate = false;
		if (code >= 1000) {
			b += 43;
			int newC = b % 128;
			counterC = newC;
			if (b % 2 != 0) {
				int next = d + 17;
				counterA = next % 128;
				if (next % 2 != 0) {
					alternate = true;
				}
			} else {
				alternate = true;
			}
			boolean checkUpper;
			if (alternate) {
				checkUpper = code > 1003;
			} else if (code > 1003) {
				int current = counterA;
				counterD = (current + 73) % 128;
				counterD = (current + 7) % 128;
				checkUpper = true;
			} else {
				d += 63;
				counterA = d % 128;
				checkUpper = false;
			}
			if (!checkUpper || code >= 10000) {
				int diff = newC ^ 0x1b;
				int next = ((newC & 0x1b | diff) << 1) - ~-diff - 1;
				counterB = next % 128;
				return;
			}
		}
		throw new IllegalArgumentException(decryptString("", 44878 - TextUtils.lastIndexOf("", '0')).intern());
	}

	private static long configKey;
	/**
	 * Only the low 16 bits of this key reach each decoded character, because of the char cast in
	 * decryptString.
	 */
	public static void initConfigKey() {
		configKey = -680000722581460397L;
	}

	// XOR-decodes a string with the shared key state
	private static String decryptString(String encString, int seedVar) {
		// A null input reaches encChars.length inside the lock and raises NullPointerException.
		char[] encChars = encString != null ? encString.toCharArray() : null;
		// The multiplier and index live in StateHolder, so holding its lock stops concurrent
		// decodes that take the same lock from interleaving.
		synchronized (StateHolder.lock) {
			StateHolder.multiplier = seedVar;
			char[] arrayOfChar = new char[encChars.length];
			StateHolder.index = 0;
			while (StateHolder.index < encChars.length) {
				int index = StateHolder.index;
				// Each character is XORed with multiplier times its position and then with the
				// key. At position 0 the product is 0, so only the key applies.
				arrayOfChar[index] = (char) (int) (encChars[index] ^ StateHolder.multiplier * index ^ configKey);
				StateHolder.index += 1;
			}
			return new String(arrayOfChar);
		}
	}

	/**
	 * Error Response Message
	 * @param errorCode error code
	 * @param errorDescription error description
	 * @param errorStackTrace error stack trace
	 * @param externalRef external reference
	 * @param meta map of additional meta data
	 */
	public ErrorResponse(int errorCode, String errorDescription, String errorStackTrace ,String externalRef,  Map<String, String> meta) {
		// The arguments are stored as given, and meta may be null until getMeta replaces it.
		this.errorStackTrace = errorStackTrace;
		this.errorCode = errorCode;
		this.errorDescription = errorDescription;
		this.externalRef = externalRef;
		this.meta = meta;
	}

	/**
	 * The stored code is returned on every path; the counter updates never change it.
	 */
	public int getErrorCode() {
		int next = counterA + 3;
		int d = next % 128;
		counterD = d;
		counterA = (d + 13) % 128;
		int c = counterC;
		int sum = (c ^ 0x2b) + ((c & 0x2b) << 1);
		int b = sum % 128;
		counterB = b;
		int code = errorCode;
		counterA = (d + 87) % 128;
		int common = b & 0x1f;
		int diff = (b | 0x1f) & ~common;
		int carry = -(-(common << 1));
		counterC = ((diff & carry) + (diff | carry)) % 128;
		return code;
	}

	public String getErrorDescription() {
		int a = counterA;
		counterD = (a + 65) % 128;
		int c = counterC;
		int diff = c & ~0x17 | ~c & 0x17;
		int carry = (c & 0x17) << 1;
		int sum = (diff & carry) + (carry | diff);
		counterB = sum % 128;
		int branch;
		// Example: with counterC 0 and counterA 1, sum is 23 (odd) and next is 106 (even), so
		// branch is 12 and the read below throws.
		if (sum % 2 != 0) {
			int next = a + 105;
			counterD = next % 128;
			branch = (next % 2 != 0 ? 0 : 1) != 0 ? 12 : 46;
		} else {
			counterD = (a + 17) % 128;
			branch = 0;
		}
		String description;
		if (branch != 0) {
			description = errorDescription;
			// always throws ArithmeticException
			int trap = 87 / 0;
		} else {
			description = errorDescription;
		}
		a += 33;
		counterD = a % 128;
		return description;
	}

	public String getErrorStackTrace() {
		int a = counterA;
		counterD = (a + 113) % 128;
		int c = counterC;
		int common = c & 0x6f;
		// This works out to counterC plus 111, so the exception is raised whenever counterC is
		// even.
		int sum = (~common & (c | 0x6f)) - ~-(-(common << 1)) - 1;
		counterB = sum % 128;
		if (sum % 2 != 0) {
			throw new NullPointerException();
		}
		counterD = (a + 45) % 128;
		String stackTrace = errorStackTrace;
		int merged = c | 0x59;
		// This works out to counterC plus 89. Reaching this line needs an odd counterC, so next is
		// even and the stack trace is returned. For example, counterC 1 gives 112 and then 90.
		int next = (merged << 1) - ~-(~(c & 0x59) & merged) - 1;
		counterB = next % 128;
		if (next % 2 != 0) {
			a += 75;
			counterD = a % 128;
			throw new NullPointerException();
		}
		return stackTrace;
	}

	public String getExternalRef() {
		int next = counterA + 121;
		int d = next % 128;
		counterD = d;
		int b = counterB;
		// This works out to counterB plus 55, so the reference is returned only when counterB is
		// even. For example, counterB 0 gives 55.
		int sum = ((b | 0x37) << 1) - (b ^ 0x37);
		counterC = sum % 128;
		if (sum % 2 == 0) {
			d += 61;
			counterA = d % 128;
			throw new NullPointerException();
		}
		return externalRef;
	}
	
	@Override
	public String getMessageMIMEType() {
		int a = counterA;
		counterD = (a + 37) % 128;
		int next = a + 45;
		int d = next % 128;
		counterD = d;
		if (next % 2 != 0) {
			int c = counterC;
			int diff = c ^ 0x67;
			int carry = -(-((c & 0x67) << 1));
			int sum = (diff ^ carry) + ((carry & diff) << 1);
			counterB = sum % 128;
			if (sum % 2 != 0) {
				d += 53;
				counterA = d % 128;
			}
		} else {
			int c = counterC;
			int diff = c ^ 0x28;
			int carry = -(-((c | 0x28) - 1));
			int shifted = (diff ^ carry) >> ((carry | diff) << 0);
			counterB = shifted + 7657;
			if (shifted << 4 != 0) {
				d += 53;
				counterA = d % 128;
			}
		}
		String mimeType = decryptString("", 42569 - Color.red(0)).intern();
		int b = counterB;
		int common = b & 0x27;
		// This works out to counterB plus 39.
		int total = ((b ^ 0x27 | common) << 1) - ((b | 0x27) & ~common);
		counterC = total % 128;
		boolean trap = true;
		// trap stays true only when total and step are both even. For example, counterB 1 and
		// counterD 1 give 40 and 68, and the division below throws.
		if (total % 2 == 0) {
			int step = counterD + 67;
			counterA = step % 128;
			if (step % 2 != 0) {
				trap = false;
			}
		} else {
			int current = counterA;
			counterD = (current + 69) % 128;
			counterD = (current + 115) % 128;
			trap = false;
		}
		if (trap) {
			// always throws ArithmeticException
			int zero = 27 / 0;
		}
		return mimeType;
	}

	@Override
	public String getMessageType() {
		int next = counterA + 13;
		int d = counterD = next % 128;
		int step = d + 41;
		counterA = step % 128;
		if (step % 2 != 0) {
			int b = counterB;
			int shifted = (b ^ 0x2a) >> (b | 0x2a) >> 1;
			counterC = shifted * 3972;
		} else {
			int b = counterB;
			int sum = (b & 0x18) + (b | 0x18) - 1;
			counterC = sum % 128;
		}
		String type = decryptString("", 2161 - Color.blue(0)).intern();
		int b = counterB;
		int common = b & 0x69;
		int shifted = (b ^ 0x69 | common) << 1;
		int negated = -((b | 0x69) & ~common);
		int total = ((shifted | negated) << 1) - (negated ^ shifted);
		counterC = total % 128;
		return type;
	}

	@Override
	public Map<String, String> getMeta() {
		int b = counterB;
		int common = b & 0x31;
		int diff = (b | 0x31) & ~common;
		int carry = -(-(common << 1));
		int sum = (diff & carry) + (diff | carry);
		counterC = sum % 128;
		if (sum % 2 == 0) {
			counterA = (counterD + 107) % 128;
		}
		// The new empty map is kept in the field, so later calls return the same instance instead
		// of null.
		if (meta == null) {
			counterA = (counterD + 89) % 128;
			meta = new HashMap<>();
			int c = counterC;
			int total = (c & 0x6d) + (c | 0x6d);
			counterB = total % 128;
		}
		Map<String, String> map = meta;
		int current = counterB;
		int mixed = current & ~0x53 | ~current & 0x53;
		int shifted = (current & 0x53) << 1;
		// This works out to counterB plus 83, so the map is returned only when counterB is even.
		int total = ((mixed | shifted) << 1) - (shifted ^ mixed);
		counterC = total % 128;
		if (total % 2 == 0) {
			int step = counterD + 3;
			int a = counterA = step % 128;
			counterD = (a + 95) % 128;
			throw new NullPointerException();
		}
		return map;
	}

	@Override
	public void wipe() {
		int a = counterA;
		counterD = (a + 107) % 128;
		int next = a + 11;
		int d = counterD = next % 128;
		int b = counterB;
		int sum = (b ^ 0x3b) + ((b & 0x3b) << 1);
		counterC = sum % 128;
		counterA = (d + 85) % 128;
	}
}
