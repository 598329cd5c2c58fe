package util.codec3;

import android.view.View;

import java.io.ByteArrayOutputStream;

public class StringCodec {
	
	public static byte[] keyBytes = null;
	public static int tag = 0;

	static {
		phase = 1;
		initSeed();
		initKey();

		checker = new AuthChecker();
		int step = StringCodec.slot + 119;
		phase = step % 128;
		int parity = step % 2;
	}

	// Builds the name of the accessor that is looked up reflectively on a caught exception.
	private static String buildKey(short positionKey, int valueKey, byte lengthKey) {
		int step = slot + 67;
		phase = step % 128;
		int parity = step % 2;
		byte[] source = keyBytes;
		int length = 10 - lengthKey * 2;
		int current = valueKey * 3 + 103;
		int position = positionKey + 4;
		byte[] result = new byte[length];
		int written;
		if ((source == null ? 95 : 6) != 6) {
			written = 0;
			current = current + position - 7;
		} else {
			written = 0;
		}
		while (true) {
			int next = written + 1;
			result[written] = (byte) current;
			position++;
			if (next == length) {
				return new String(result, 0);
			}
			byte nextByte = source[position];
			int counter = slot + 125;
			phase = counter % 128;
			int loopParity = counter % 2;
			written = next;
			current = current + nextByte - 7;
		}
	}

	private static final AuthChecker checker;

	private static long seed;

	public static String decodeBytes(byte[] from) {
		int step = phase + 61;
		slot = step % 128;
		int parity = step % 2;
		String str = decodeRange(from, 0, from.length);
		int after = slot + 115;
		phase = after % 128;
		int afterParity = after % 2;
		return str;
	}

	public static byte[] toBytes(String from) {
		try {
			try {
				return checker.decode(from, 0, from.length());
			} catch (Exception e) {
				StringBuilder message = new StringBuilder()
						.append(decodeText("",
						1 - View.resolveSizeAndState(0, 0, 0)).intern());
				String detail;
				try {
					Class exceptionClass = Exception.class;
					byte minusOne = (byte) -1;
					byte zero = (byte) (minusOne + 1);
					detail = (String) exceptionClass.getMethod(buildKey(minusOne, zero, (byte) zero), null).invoke(e, null);
				} catch (Throwable failure) {
					Throwable cause = failure.getCause();
					if (cause != null) {
						throw cause;
					}
					throw failure;
				}
				String text = message.append(detail).toString();
				throw new CipherStateException(text, e);
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	public static byte[] encodeBytes(byte[] from) {
		int step = phase + 43;
		slot = step % 128;
		int parity = step % 2;
		byte[] encoded = encodeRange(from, 0, from.length);
		int after = phase + 105;
		slot = after % 128;
		if ((after % 2 != 0) == true) {
			// Throws ArithmeticException on this path.
			int broken = 38 / 0;
			return encoded;
		}
		return encoded;
	}

	public static byte[] encodeRange(byte[] from, int start, int maxval) {
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			try {
				checker.writeBytes(from, start, maxval, bo);
			} catch (Exception ioe) {
				StringBuilder message = new StringBuilder()
						.append(decodeText("",
						View.resolveSize(0, 0) + 1).intern());
				String detail;
				try {
					Class exceptionClass = Exception.class;
					byte minusOne = (byte) -1;
					byte zero = (byte) (minusOne + 1);
					detail = (String) exceptionClass.getMethod(buildKey(minusOne, zero, (byte) zero), null).invoke(ioe, null);
				} catch (Throwable failure) {
					Throwable cause = failure.getCause();
					if (cause != null) {
						throw cause;
					}
					throw failure;
				}
				String text = message.append(detail).toString();
				throw new WrappedCipherException(text, ioe);
			}
			return bo.toByteArray();
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	private static String decodeText(String text, int variant) {
		char[] source;
		if (text != null) {
			source = text.toCharArray();
		} else {
			source = (char[]) (Object) text;
		}
		synchronized (util.auth.sync.CharPermuter.lock) {
			char[] mixed = util.auth.sync.CharPermuter.permute(seed, source, variant);
			util.auth.sync.CharPermuter.position = 4;
			while (util.auth.sync.CharPermuter.position < mixed.length) {
				util.auth.sync.CharPermuter.offset = util.auth.sync.CharPermuter.position - (4);
				mixed[util.auth.sync.CharPermuter.position] = (char)(mixed[util.auth.sync.CharPermuter.position] ^ (mixed[util.auth.sync.CharPermuter.position % (4)] ^ (util.auth.sync.CharPermuter.offset * seed)));
				util.auth.sync.CharPermuter.position++;
			}
			return new String(mixed, 4, mixed.length - (4));
		}
	}

	public static void initSeed() {
		seed = 7859380430209561379L;
	}

	// Counters that are stepped on each call; they carry no data.
	private static int slot;
	private static int phase;

	public static String decodeRange(byte[] from, int start, int maxval) {
		int step = phase + 33;
		slot = step % 128;
		int parity = step % 2;
		String str = util.auth.codec.text.TextDecoder.decode(encodeRange(from, start, maxval));
		int after = slot + 3;
		phase = after % 128;
		int afterParity = after % 2;
		return str;
	}

	public static void initKey() {
		int current = phase;
		int step = current + 93;
		slot = step % 128;
		if ((step % 2 != 0) == true) {
			keyBytes = new byte[]{};
			tag = 12208;
		} else {
			keyBytes = new byte[]{};
			tag = 173;
		}
		current += 113;
		slot = current % 128;
		if ((current % 2 != 0) == false) {
			return;
		}
		throw null;
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
