package util.codec3;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.io.ByteArrayOutputStream;

public class CipherCodec {

	public static byte[] table = null;
	public static int marker = 0;

	static {
		phase = 1;
		initSeed();
		initValues();
		codec = new Base64UrlTable();
		int step = CipherCodec.index + 43;
		phase = step % 128;
		int parity = step % 2;
	}

	// Builds the name of the accessor that is looked up reflectively on a caught exception.
	private static String buildName(int lengthKey, int positionKey, int valueKey) {
		int localPhase = phase;
		int step = localPhase + 63;
		index = step % 128;
		byte[] result;
		done: {
			byte[] source;
			int current;
			int pending;
			int position;
			int written;
			int last;
			filled: {
				started: {
					if ((step % 2 != 0 ? 34 : 11) != 34) {
						source = table;
						current = 103 - valueKey * 3;
						int length = 10 - lengthKey * 2;
						position = 4 - positionKey * 2;
						result = new byte[length];
						pending = length - 1;
						if (source != null) {
							break started;
						}
					} else {
						source = table;
						current = 87 << 3 / valueKey;
						int length = 49 << lengthKey + 3;
						position = 3 / (3 % positionKey);
						result = new byte[length];
						pending = length + 30;
						if (source != null) {
							break started;
						}
					}
					localPhase += 91;
					index = localPhase % 128;
					int parity = localPhase % 2;
					current = position;
					position = current;
					written = 0;
					last = pending;
					break filled;
				}
				int first = 0;
				result[first] = (byte) current;
				written = first + 1;
				if (first == pending) {
					break done;
				}
				byte nextByte = source[position];
				last = pending;
				pending = nextByte;
			}
			while (true) {
				current = current + -pending - 7;
				position++;
				int counter = index + 33;
				phase = counter % 128;
				int parity = counter % 2;
				int slot = written;
				result[slot] = (byte) current;
				written = slot + 1;
				if (slot == last) {
					break;
				}
				pending = source[position];
			}
		}
		return new String(result, 0);
	}

	private static final StreamCodec codec;

	private static int seed;

	public static byte[] encodeBytes(byte[] from) {
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			try {
				codec.writeBytes(from, 0, from.length, bo);
			} catch (Exception ioe) {
				StringBuilder message = new StringBuilder()
						.append(mixChars(false,
						"",
						10 - MotionEvent.axisFromString(""), 40 - TextUtils.indexOf("", '0', 0, 0),
						(ViewConfiguration.getTapTimeout() >> 16) + 196).intern());
				String detail;
				try {
					Class exceptionClass = Exception.class;
					byte zero = (byte) 0;
					byte zeroCopy = (byte) zero;
					detail = (String) exceptionClass.getMethod(buildName(zero, zeroCopy, (byte) zeroCopy), null).invoke(ioe, null);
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

	public static byte[] encodeRaw(byte[] from) {
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			try {
				codec.writeBlock(from, 0, from.length, bo);
			} catch (Exception ioe) {
				StringBuilder message = new StringBuilder()
						.append(mixChars(false,
						"",
						5 - MotionEvent.axisFromString(""), 43 - (ViewConfiguration.getPressedStateDuration() >> 16),
						197 - Color.blue(0)).intern());
				String detail;
				try {
					Class exceptionClass = Exception.class;
					byte zero = (byte) 0;
					byte zeroCopy = (byte) zero;
					detail = (String) exceptionClass.getMethod(buildName(zero, zeroCopy, (byte) zeroCopy), null).invoke(ioe, null);
				} catch (Throwable failure) {
					Throwable cause = failure.getCause();
					if (cause != null) {
						throw cause;
					}
					throw failure;
				}
				String text = message.append(detail).toString();
				throw new CipherStateException(text, ioe);
			}
			return bo.toByteArray();
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	// Counters that are stepped on each call; they carry no data.
	private static int index;

	private static int phase;

	private static String mixChars(boolean reverse, String text, int rotation, int length, int offset) {
		char[] source;
		if (text != null) {
			source = text.toCharArray();
		} else {
			source = (char[]) (Object) text;
		}
		synchronized (util.auth.sync.StateHolderC.lock) {
			char[] mixed = new char[length];
			util.auth.sync.StateHolderC.position = 0;
			while (util.auth.sync.StateHolderC.position < length) {
				util.auth.sync.StateHolderC.current = source[util.auth.sync.StateHolderC.position];
				mixed[util.auth.sync.StateHolderC.position] = (char)(util.auth.sync.StateHolderC.current + offset);
				mixed[util.auth.sync.StateHolderC.position] -= seed;
				util.auth.sync.StateHolderC.position++;
			}
			if (rotation > 0) {
				util.auth.sync.StateHolderC.rotation = rotation;
				char[] copy = new char[length];
				System.arraycopy(mixed, 0, copy, 0, length);
				System.arraycopy(copy, 0, mixed, length - util.auth.sync.StateHolderC.rotation, util.auth.sync.StateHolderC.rotation);
				System.arraycopy(copy, util.auth.sync.StateHolderC.rotation, mixed, 0, length - util.auth.sync.StateHolderC.rotation);
			}
			if (reverse) {
				char[] reversed = new char[length];
				util.auth.sync.StateHolderC.position = 0;
				while (util.auth.sync.StateHolderC.position < length) {
					reversed[util.auth.sync.StateHolderC.position] = mixed[length - util.auth.sync.StateHolderC.position -1];
					util.auth.sync.StateHolderC.position++;
				}
				mixed = reversed;
			}
			return new String(mixed);
		}
	}

	public static void initSeed() {
		seed = 107;
	}

	public static void initValues() {
		int step = phase + 67;
		int next = step % 128;
		index = next;
		if ((step % 2 != 0) == true) {
			table = new byte[]{};
			marker = 16881;
		} else {
			table = new byte[]{};
			marker = 171;
		}
		next += 33;
		phase = next % 128;
		int parity = next % 2;
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
