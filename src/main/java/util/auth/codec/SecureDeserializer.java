/*
 * Turns raw bytes into a validated OobMessageResponse. The bytes are decoded to text with a
 * charset whose name is rebuilt at run time, parsed by the shared Gson from AdapterRegistry, and
 * then checked by AuthValidator as a whole message and field by field. String constants are
 * rebuilt from static tables by two decoders, so the static initializer must fill those tables
 * before any call. Parse and encoding failures are wrapped in OobProtocolException or
 * OobException, and every throwable leaves through rethrow without being declared.
 */
package util.auth.codec;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.welrotec.idp.mobile.oob.OobException;

import java.io.UnsupportedEncodingException;

import util.auth.core.sync.XorDecodeState;
import util.oob.convert.AdapterRegistry;
import util.secure.keystore.OobProtocolException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import util.oob.message.OobMessageResponse;
import util.oob.mapping.AuthValidator;
import util.oobmessage.OobMessage2;
import util.serialization.Deserializer;

public class SecureDeserializer implements Deserializer {

	public static byte[] emptyBytes = null;

	private static char[] table;

	private static long key;

	private static int state = 1;

	public static int marker = 0;

	private static int toggle;

	private static int index;

	private static int seed;

	static {
		// initTable must run first because decodeChars reads table and key, and initBuffers sets
		// emptyBytes, which decodeString reads as its source. Starting from seed 0, initBuffers
		// leaves state at 33, so seed becomes 118 here.
		initTable();
		initBuffers();
		toggle = 0;
		index = 1;
		int sum = state + 85;
		seed = sum % 128;
		int parity = sum % 2;
	}

	public static void initBuffers() {
		int current = seed;
		int next = current + 49;
		state = next % 128;
		int parity = next % 2;
		emptyBytes = new byte[] {};
		marker = 74;
		int after = current + 33;
		state = after % 128;
		if ((after % 2 == 0 ? 54 : 36) == 36) {
			return;
		}
		try {
			throw null;
		} catch (Throwable e) {
			throw e;
		}
	}

	// Decodes a string from the byte table by subtracting each byte from a running value.
	private static String decodeString(short first, byte second, short third) {
		int mixed = seed + 9;
		int next = mixed % 128;
		state = next;
		// The parity of seed + 9 chooses which pair of formulas sets the starting value, the
		// output length and the read position.
		int branch = mixed % 2 == 0 ? 34 : 9;
		int position = -1;
		int current;
		byte[] source;
		int sourceIndex;
		byte[] result;
		int last;
		decode: {
			if (branch != 34) {
				current = first * 3 + 103;
				int length = second * 4 + 10;
				source = emptyBytes;
				sourceIndex = 3 - third * 3;
				result = new byte[length];
				last = length - 1;
				if (source != null) {
					break decode;
				}
			} else {
				current = first + 2 + 44;
				int length = (5 >> second) + 100;
				source = emptyBytes;
				sourceIndex = (4 >>> third) * 5;
				result = new byte[length];
				last = length + 36;
				if (source != null) {
					break decode;
				}
			}
			next += 59;
			seed = next % 128;
			if (next % 2 != 0) {
				try {
					throw null;
				} catch (Throwable e) {
					throw e;
				}
			}
			current = last + -sourceIndex - 7;
		}
		while (true) {
			position++;
			result[position] = (byte) current;
			if (position == last) {
				return new String(result, 0);
			}
			sourceIndex++;
			byte value = source[sourceIndex];
			int step = state + 15;
			seed = step % 128;
			int parity = step % 2;
			// Each further byte is the previous one minus the next source byte minus 7. The
			// String(byte[], int) constructor then maps each byte to a char with a zero high byte.
			current = current + -value - 7;
		}
	}

	public static void initTable() {
		table = new char[] {};
		key = -3382836041082259930L;
	}

	// Decodes a string from the char table using a position-dependent XOR key.
	private static String decodeChars(int length, int offset, char xorKey) {
		// The loop counter lives in the shared XorDecodeState.index, so the lock keeps concurrent
		// decodes from overwriting each other's position.
		synchronized (XorDecodeState.LOCK) {
			char[] chars = new char[length];
			XorDecodeState.index = 0;
			while (true) {
				int position = XorDecodeState.index;
				if (position >= length) {
					return new String(chars);
				}
				// Character i is table[offset + i] XOR i * key XOR xorKey, truncated to 16 bits.
				chars[position] = (char) (int) (table[offset + position] ^ position * key ^ xorKey);
				position++;
				XorDecodeState.index = position;
			}
		}
	}

	@Override
	public OobMessage2 deserialize(String s, byte[] data) throws OobException {
		try {
			long threadTime = SystemClock.currentThreadTimeMillis();
			// The length, offset and XOR key are each computed from platform calls, and the
			// resulting label is passed to every AuthValidator call below.
			String label = decodeChars(33 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
					Drawable.resolveOpacity(0, 0), (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 37449)).intern();

			OobMessageResponse response;
			try {
				Gson registry = AdapterRegistry.codecRegistry();
				String encoding = decodeChars(TextUtils.indexOf("", '0', 0) + 6,
						32 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) (View.resolveSize(0, 0) + 41917)).intern();
				// The bytes are decoded with the rebuilt charset name before Gson maps the text
				// onto OobMessageResponse.
				response = registry.fromJson(new String(data, encoding), OobMessageResponse.class);
			} catch (JsonParseException ex) {
				String message;
				try {
					Class type = JsonParseException.class;
					byte zero = (byte) 0;
					byte zeroCopy = (byte) zero;
					// The exception's message is fetched reflectively by a method name that
					// decodeString rebuilds. If that call fails, the cause of the
					// InvocationTargetException is thrown instead of the wrapper.
					message = (String) type.getMethod(decodeString(zero, zeroCopy, (byte) zeroCopy), null).invoke(ex,
							null);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				throw new OobProtocolException(ex, message);
			} catch (UnsupportedEncodingException ex) {
				String message;
				try {
					Class type = UnsupportedEncodingException.class;
					byte zero = (byte) 0;
					byte zeroCopy = (byte) zero;
					message = (String) type.getMethod(decodeString(zero, zeroCopy, (byte) zeroCopy), null).invoke(ex,
							null);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				throw new OobException(ex, message);
			}
			int previous = toggle;
			// doubled + negated is 2(p | 0x77) - (p ^ 0x77), which equals p + 119, so a toggle of
			// 0 makes index 119.
			int doubled = (previous ^ 0x77 | previous & 0x77) << 1;
			int negated = -(~previous & 0x77 | previous & ~0x77);
			int sum = ((doubled | negated) << 1) - (negated ^ doubled);
			int nextIndex = sum % 128;
			index = nextIndex;
			int parity = sum % 2;
			int masked = nextIndex & 0x35;
			int combined = -(-(nextIndex ^ 0x35 | masked));
			// masked + combined is (n & 0x35) + (n | 0x35), so toggle becomes (index + 53) modulo
			// 128.
			int total = (masked ^ combined) + ((combined & masked) << 1);
			toggle = total % 128;
			int totalParity = total % 2;

			AuthValidator.validateMessage(response, label);
			String locale = response.getLocale();
			float scrollFriction = ViewConfiguration.getScrollFriction();
			AuthValidator.validateField(locale, label,
					decodeChars(7 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
							37 - (ViewConfiguration.getFadingEdgeLength() >> 16),
							(char) (3881 - TextUtils.getOffsetAfter("", 0))).intern());
			AuthValidator.validateField(response.getSubject(), label,
					decodeChars(7 - (android.os.Process.myTid() >> 22),
							43 - (ViewConfiguration.getPressedStateDuration() >> 16),
							(char) (-1 - TextUtils.indexOf("", '0', 0, 0))).intern());
			AuthValidator.validateField(response.getMspFrame(), label,
					decodeChars((ViewConfiguration.getScrollDefaultDelay() >> 16) + 8, Color.red(0) + 50,
							(char) View.MeasureSpec.makeMeasureSpec(0, 0)).intern());
			AuthValidator.validateField(response.getMeta(), label,
					decodeChars(4 - KeyEvent.keyCodeFromString(""), 58 - TextUtils.indexOf("", "", 0),
							(char) (-1 - ImageFormat.getBitsPerPixel(0))).intern());

			int current = index;
			// ~(x) is -x - 1, so mixed reduces to (c & 0xb) + (c | 0xb), that is index + 11.
			int mixed = (current & 0xb) - ~-(-(current | 0xb)) - 1;
			toggle = mixed % 128;
			int mixedParity = mixed % 2;
			return response;
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Erasure turns the cast into a no-op, so a checked throwable passes without a throws
		// clause. The RuntimeException return type lets callers write throw rethrow(...) and still
		// satisfy flow analysis.
		throw (T) thrown;
	}

}
