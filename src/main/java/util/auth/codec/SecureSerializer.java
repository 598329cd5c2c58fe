/*
 * Turns an AuthInput into bytes: the shared Gson from AdapterRegistry renders it as JSON, and the
 * text is encoded with a charset whose name decodeSequence rebuilds at run time. An
 * UnsupportedEncodingException becomes an OobException whose message is read reflectively, by a
 * method name that decodeHelper rebuilds, and every throwable leaves through rethrow undeclared.
 * Both decoders read static tables that the static block at the end of the class fills. The parity
 * of static counters, advanced modulo 128, picks the branch serialize takes.
 */
package util.auth.codec;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.welrotec.idp.mobile.oob.OobException;

import java.io.UnsupportedEncodingException;

import util.auth.core.sync.ByteDecodeState;
import util.oob.convert.AdapterRegistry;
import util.message.AuthInput;
import util.serialization.Serializer;

public class SecureSerializer implements Serializer {

	public static byte[] emptyBytes = null;

	private static int time;

	private static short[] shortTable;

	private static int delta;

	private static int seed = 1;

	private static int heavy;

	private static byte[] byteTable;

	public static int state = 0;

	private static int whole;

	private static int index;

	private static int cycle;

	public static void initFields() {
		byteTable = new byte[] {};
		delta = 1;
		heavy = -868333323;
		time = -108471246;
	}

	// Decodes a string as running character sums of the table entries.
	private static String decodeSequence(int base, int offset, byte mask, short shift, int count) {
		String result;
		// The position, the current and previous characters and the count all live in static
		// ByteDecodeState fields, so the lock keeps concurrent decodes apart.
		synchronized (ByteDecodeState.LOCK) {
			StringBuilder builder = new StringBuilder();
			int step = delta;
			int length = count + step;
			int zero = 0;
			int fromTable;
			// A length of -1 after adding delta means the length is read from the table itself at
			// time + offset.
			if (length == -1) {
				fromTable = 1;
			} else {
				fromTable = 0;
			}
			if (fromTable != 0) {
				byte[] bytes = byteTable;
				if (bytes != null) {
					length = (byte) (bytes[time + offset] + step);
				} else {
					length = (short) (shortTable[time + offset] + step);
				}
			}
			// A length of zero or less yields an empty string.
			if (length > 0) {
				ByteDecodeState.position = offset + length - 2 + time + (fromTable != 0 ? 1 : zero);
				// The first character is base + heavy. Each later one adds (entry + shift) XOR
				// mask to the previous character, reading the table backwards from position.
				builder.append(ByteDecodeState.current = (char) (base + heavy));
				ByteDecodeState.previous = ByteDecodeState.current;
				ByteDecodeState.count = 1;
				while (ByteDecodeState.count < length) {
					byte[] bytes = byteTable;
					if (bytes != null) {
						byte value = bytes[ByteDecodeState.position--];
						ByteDecodeState.current = (char) (ByteDecodeState.previous + ((byte) (value + shift) ^ mask));
					} else {
						short value = shortTable[ByteDecodeState.position--];
						ByteDecodeState.current = (char) (ByteDecodeState.previous + ((short) (value + shift) ^ mask));
					}
					builder.append(ByteDecodeState.current);
					ByteDecodeState.previous = ByteDecodeState.current;
					ByteDecodeState.count++;
				}
			}
			result = builder.toString();
		}
		return result;
	}

	// Decodes a string from the byte table by subtracting each byte from a running value.
	private static String decodeHelper(short s, byte amt, byte barr) {
		int mixed = seed + 111;
		cycle = mixed % 128;
		byte[] result;
		decode: {
			int accumulator;
			int value;
			byte[] source;
			int length;
			int sourceIndex;
			int position;
			prepare: {
				// The parity of seed + 111 chooses the formulas for output length, start value and
				// read index.
				if (mixed % 2 != 0) {
					length = (3 >> barr) + 67;
					source = emptyBytes;
					accumulator = amt * 5 + 99;
					value = s * 3 * 103;
					result = new byte[length];
					if ((source == null ? 6 : 47) == 6) {
						position = 0;
						sourceIndex = accumulator;
						break prepare;
					}
				} else {
					length = barr * 4 + 10;
					source = emptyBytes;
					accumulator = amt * 4 + 4;
					value = 103 - s * 4;
					result = new byte[length];
					if ((source == null ? 0 : 1) != 1) {
						position = 0;
						sourceIndex = accumulator;
						break prepare;
					}
				}
				int start = 0;
				result[start] = (byte) value;
				position = start + 1;
				if (position == length) {
					break decode;
				}
				byte first = source[accumulator];
				sourceIndex = accumulator;
				accumulator = value;
				value = first;
			}
			while (true) {
				sourceIndex++;
				// Each output byte is the previous value minus the current source byte minus 7,
				// and String(byte[], 0) maps every byte to a char with a zero high byte.
				accumulator = accumulator + -value - 7;
				int step = seed + 19;
				cycle = step % 128;
				int parity = step % 2;
				result[position] = (byte) accumulator;
				position++;
				if (position == length) {
					break;
				}
				value = source[sourceIndex];
			}
		}
		return new String(result, 0);
	}

	public static void initState() {
		int current = cycle;
		int next = current + 83;
		seed = next % 128;
		int parity = next % 2;
		emptyBytes = new byte[] {};
		state = 40;
		int after = current + 21;
		seed = after % 128;
		if ((after % 2 == 0 ? 0 : 1) == 1) {
			return;
		}
		try {
			throw null;
		} catch (Throwable e) {
			throw e;
		}
	}

	@Override
	public byte[] serialize(AuthInput message) throws OobException {
		try {
			int current = index;
			int mixed = current ^ 0x47;
			// With x = c ^ 0x47, the expression is 2(c | 0x47) - x, which equals c + 71. From
			// index 1, next is 72, which is even, so the test gives 25 and the first branch runs.
			int next = ((current & 0x47 | mixed) << 1) - ~-mixed - 1;
			whole = next % 128;
			UnsupportedEncodingException failure;
			encode: {
				if ((next % 2 != 0 ? 48 : 25) != 48) {
					String encoded = AdapterRegistry.codecRegistry().toJson(message);
					byte[] bytes;
					try {
						bytes = encoded.getBytes(decodeSequence(851556192 - Color.rgb(0, 0, 0),
								ExpandableListView.getPackedPositionType(0L) + 108471246,
								(byte) (TextUtils.indexOf("", '0', 0) + 1), (short) View.resolveSizeAndState(0, 0, 0),
								TextUtils.lastIndexOf("", '0', 0) + 5).intern());
					} catch (UnsupportedEncodingException e) {
						failure = e;
						break encode;
					}
					int latest = index;
					int flipped = latest ^ 0x19;
					// By the same identity, updated is index + 25.
					int updated = ((latest & 0x19 | flipped) << 1) - ~-flipped - 1;
					whole = updated % 128;
					int parity = updated % 2;
					return bytes;
				}
				String encoded = AdapterRegistry.codecRegistry().toJson(message);
				try {
					int base = 868333408 - KeyEvent.keyCodeFromString("");
					int offset = 108471245 - ExpandableListView.getPackedPositionChild(0L);
					long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
					float maxVolume = AudioTrack.getMaxVolume();
					encoded.getBytes(decodeSequence(base, offset,
							(byte) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
							(short) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
							3 - TextUtils.lastIndexOf("", '0', 0)).intern());
				} catch (UnsupportedEncodingException e) {
					failure = e;
					break encode;
				}
				try {
					throw null;
				} catch (Throwable e) {
					throw e;
				}
			}
			String text;
			try {
				Class type = UnsupportedEncodingException.class;
				byte zero = (byte) 0;
				byte zeroCopy = (byte) zero;
				// The exception message is fetched reflectively, and an InvocationTargetException
				// is unwrapped so that its cause is thrown in its place.
				text = (String) type.getMethod(decodeHelper(zero, zeroCopy, (byte) zeroCopy), null).invoke(failure,
						null);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			throw new OobException(failure, text);
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Erasure makes the cast unchecked, so checked throwables leave serialize undeclared. The
		// return type lets the caller write throw rethrow(...).
		throw (T) thrown;
	}

	static {
		// The field initializers above run first, so seed starts at 1 and cycle at 0. initState
		// then leaves seed at 21, which gives cycle (21 + 81) % 128 = 102.
		initFields();
		initState();
		whole = 0;
		index = 1;
		int sum = seed + 81;
		cycle = sum % 128;
		int parity = sum % 2;
	}

}
