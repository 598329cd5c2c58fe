/*
 * Feeds received bytes into a Random held as delegate, using reflection for both steps. The
 * constructor loads a class whose name decodeFromTable rebuilds from table bytes and creates it
 * with its no-argument constructor. accept casts that object to Random and invokes on it a method
 * that takes a byte[]. Failed reflective calls are unwrapped through a Throwable method named by
 * decodeFromKeys. The static counters multiMode and deactivateMode are rewritten as calls proceed,
 * and they steer branch choices in decodeFromTable and accept.
 */
package util.idp.reflect;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Random;

import util.auth.callback.ByteCallback;
import util.auth.model2.SessionException;

/**
 * Passes received bytes to a reflectively created Random instance through a reflectively resolved method.
 */
public final class RandomSeeder implements ByteCallback {

	public static byte[] keyBytes;
	public static int keyCode;

	private static byte[] domainBytes;
	private static int service;
	private static short[] shortTable;
	private static int configured;
	private static int supported;
	private static int multiMode;
	private static int deactivateMode;

	public static final byte[] table;
	public static final int limit;

	private final Object delegate;

	static {
		initKeys();
		multiMode = 0;
		deactivateMode = 1;
		initTables();
		table = new byte[]{};
		limit = 197;
		// With deactivateMode set to 1, next is 40, so multiMode holds 40 once class
		// initialization finishes.
		int next = deactivateMode + 39;
		multiMode = next % 128;
		int parity = next % 2;
	}

	public RandomSeeder() {
		try {
			Object created;
			try {
				byte[] table = RandomSeeder.table;
				byte first = table[20];
				byte second = table[18];
				created = Class.forName(decodeFromTable(first, second, second)).getDeclaredConstructor(null).newInstance(null);
			} catch (Throwable e) {
				Throwable cause;
				try {
					Class<Throwable> throwableClass = Throwable.class;
					byte zero = 0;
					byte zeroCopy = zero;
					// On failure, a no-argument Throwable method named by decodeFromKeys is
					// invoked on the error, and a non-null result is thrown instead of the error.
					// If that lookup itself fails, its own cause is thrown, or the lookup error
					// when it has none.
					cause = (Throwable) throwableClass.getMethod(decodeFromKeys(zero, zeroCopy, zeroCopy), null).invoke(e, null);
				} catch (Throwable lookupError) {
					Throwable lookupCause = lookupError.getCause();
					if (lookupCause != null) {
						throw lookupCause;
					}
					throw lookupError;
				}
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
			delegate = created;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rebuilds a string from the running deltas stored in table.
	private static String decodeFromTable(int valueSeed, int lengthSeed, byte indexSeed) {
		// The parity of deactivateMode + 15 picks the seed formulas. With deactivateMode 1 the
		// counter is 16, which is even, so cursor = indexSeed * 8 + 4, value = valueSeed * 4 + 106
		// and size = lengthSeed * 17 + 9. An odd counter uses the division forms, where a zero
		// valueSeed or lengthSeed throws ArithmeticException.
		int counter = deactivateMode + 15;
		multiMode = counter % 128;
		int cursor;
		byte[] table;
		byte[] out;
		int value;
		int length;
		int pos;
		prepared: {
			int size;
			if ((counter % 2 != 0 ? 26 : 90) != 90) {
				cursor = (24 >>> indexSeed) + 100;
				value = 3 / valueSeed + 53;
				table = RandomSeeder.table;
				size = 89 / lengthSeed + 2;
				out = new byte[size];
				if ((table == null ? 11 : 58) == 58) {
					length = size;
					pos = 1;
					break prepared;
				}
				pos = 1;
			} else {
				cursor = indexSeed * 8 + 4;
				value = valueSeed * 4 + 106;
				table = RandomSeeder.table;
				size = lengthSeed * 17 + 9;
				out = new byte[size];
				if ((table == null ? 40 : 18) != 40) {
					length = size;
					pos = 0;
					break prepared;
				}
				pos = 0;
			}
			int sizeCopy = length = size;
			int firstCursor = cursor++;
			int counterNext = deactivateMode + 75;
			multiMode = counterNext % 128;
			int counterParity = counterNext % 2;
			value = sizeCopy + firstCursor - 3;
		}
		// Each later byte is the previous one plus the next table entry minus 3, and the loop
		// returns when the position after the write reaches length.
		while (true) {
			int nextPos = pos + 1;
			out[pos] = (byte) value;
			if (nextPos == length) {
				return new String(out, 0);
			}
			byte delta = table[cursor];
			pos = nextPos;
			cursor++;
			int loopCounter = deactivateMode + 75;
			multiMode = loopCounter % 128;
			int loopParity = loopCounter % 2;
			value = value + delta - 3;
		}
	}

	/**
	 * Resets the delta table read by decodeFromKeys and the keyCode field.
	 */
	public static void initKeys() {
		keyBytes = new byte[]{};
		keyCode = 15;
	}

	// Rebuilds a string from the running deltas stored in keyBytes.
	private static String decodeFromKeys(byte indexSeed, short lengthSeed, short valueSeed) {
		// The start cursor, first byte and length are 3 - 3 * indexSeed, 2 * valueSeed + 103 and 3
		// * lengthSeed + 8. The cursor advances before each read, and each later byte is the
		// previous one minus that entry minus 9.
		int cursor = 3 - indexSeed * 3;
		int value = valueSeed * 2 + 103;
		int length = lengthSeed * 3 + 8;
		byte[] keys = keyBytes;
		byte[] out = new byte[length];
		int last = length - 1;
		int pos;
		if (keys == null) {
			value = last + -cursor - 9;
			pos = 0;
		} else {
			pos = 0;
		}
		while (true) {
			out[pos] = (byte) value;
			int nextPos = pos + 1;
			if (pos == last) {
				return new String(out, 0);
			}
			cursor++;
			value = value + -keys[cursor] - 9;
			pos = nextPos;
		}
	}

	/**
	 * Sets the offsets and table that decodeChars reads; supported is added to every length it
	 * computes.
	 */
	public static void initTables() {
		service = 1739779719;
		configured = 1771165424;
		domainBytes = new byte[]{};
		supported = 23;
	}

	// Builds a string by accumulating xor-ed deltas read backwards from domainBytes or shortTable.
	private static String decodeChars(int lengthBase, int offset, byte xorKey, int charBase, short delta) {
		// The length is lengthBase + supported. Only when that sum is -1, as with lengthBase -24
		// and supported 23, is the length read instead from domainBytes (or from shortTable when
		// domainBytes is null) at configured + offset, and the start then moves one place further.
		// A length of zero or less returns an empty string. The first char is charBase + service
		// cut to 16 bits, and each later char adds (entry + delta) ^ xorKey as the read position
		// walks downward.
		StringBuilder builder = new StringBuilder();
		int supported = RandomSeeder.supported;
		int length = lengthBase + supported;
		int skip = 0;
		int index = 1;
		int fromTable;
		if (length == -1) {
			fromTable = 1;
		} else {
			fromTable = 0;
		}
		if ((fromTable != 0 ? 0 : 1) == 0) {
			byte[] bytes = domainBytes;
			if (bytes != null) {
				length = (byte) (bytes[configured + offset] + supported);
			} else {
				length = (short) (RandomSeeder.shortTable[configured + offset] + supported);
				int next = RandomSeeder.deactivateMode + 15;
				multiMode = next % 128;
				int parity = next % 2;
			}
		}
		if ((length > 0 ? 0 : 1) == 0) {
			int deactivateMode = RandomSeeder.deactivateMode;
			int next = deactivateMode + 71;
			multiMode = next % 128;
			int parity = next % 2;
			int start = offset + length - 2 + configured;
			if ((fromTable != 0 ? 1 : 0) == 1) {
				deactivateMode += 11;
				multiMode = deactivateMode % 128;
				int flagParity = deactivateMode % 2;
				skip = 1;
			}
			int position = start + skip;
			char current = (char) (charBase + service);
			builder.append(current);
			for (; index < length; index++) {
				byte[] bytes = domainBytes;
				int nextPosition;
				short step;
				if (bytes != null) {
					nextPosition = position - 1;
					step = (byte) (bytes[position] + delta);
				} else {
					short[] shorts = RandomSeeder.shortTable;
					nextPosition = position - 1;
					step = (short) (shorts[position] + delta);
				}
				current += step ^ xorKey;
				position = nextPosition;
				builder.append(current);
			}
		}
		return builder.toString();
	}

	@Override
	public void accept(byte[] bytes) throws SessionException {
		try {
			// The arithmetic yields deactivateMode + 63; from the initial 1 that is 64, which is
			// even, so delegate is cast and used as the Random. An odd sum or a failed cast sends
			// control to the SessionException below.
			int counter = RandomSeeder.deactivateMode;
			int low = counter & 0x3f;
			int merged = counter ^ 0x3f | low;
			int sum = ((low | merged) << 1) - (merged ^ low);
			int wrapped = sum % 128;
			multiMode = wrapped;
			int parity = sum % 2;
			failed: {
				Random random;
				Exception failure;
				resolved: {
					try {
						if ((parity != 0 ? 43 : 23) != 43) {
							random = (Random) delegate;
							break resolved;
						}
						Random spare = (Random) delegate;
					} catch (Exception castError) {
						failure = castError;
						break failed;
					}
					try {
						try {
							throw null;
						} catch (Exception nullError) {
							failure = nullError;
							break failed;
						}
					} catch (Throwable rethrown) {
						throw rethrown;
					}
				}
				// Sets deactivateMode to (multiMode + 23) % 128; for example, 64 becomes 87.
				int next = (wrapped & 0x17) + (wrapped | 0x17);
				RandomSeeder.deactivateMode = next % 128;
				int nextParity = next % 2;
				try {
					Object[] arguments = {bytes};
					Class<Random> randomClass = Random.class;
					byte[] table = RandomSeeder.table;
					byte first = table[18];
					byte second = table[20];
					// The method name comes from the same table bytes as the constructor's class
					// name, but with the seeds in swapped order; bytes is the sole argument.
					randomClass.getMethod(decodeFromTable(first, second, second), byte[].class).invoke(random, arguments);
				} catch (Throwable invokeError) {
					Throwable cause;
					try {
						Class<Throwable> throwableClass = Throwable.class;
						byte zero = 0;
						byte zeroCopy = zero;
						cause = (Throwable) throwableClass.getMethod(decodeFromKeys(zero, zeroCopy, zeroCopy), null).invoke(invokeError, null);
					} catch (Throwable lookupError) {
						try {
							Throwable lookupCause = lookupError.getCause();
							if (lookupCause != null) {
								throw lookupCause;
							}
							throw lookupError;
						} catch (Exception rethrown) {
							failure = rethrown;
							break failed;
						}
					}
					// Any Exception reaching this point, unwrapped or not, ends in the
					// SessionException, while an Error passes this catch and leaves through the
					// outer sneakyThrow.
					try {
						if (cause != null) {
							throw cause;
						}
						throw invokeError;
					} catch (Exception thrownError) {
						failure = thrownError;
						break failed;
					}
				}
				// These steps add 103 and then 99: from 87, multiMode becomes 190 % 128 = 62 and
				// deactivateMode becomes 161 % 128 = 33.
				int current = RandomSeeder.deactivateMode;
				int lowBits = current & 0x67;
				int mergedBits = current ^ 0x67 | lowBits;
				int total = (lowBits ^ mergedBits) + ((mergedBits & lowBits) << 1);
				int wrappedTotal = total % 128;
				multiMode = wrappedTotal;
				int totalParity = total % 2;
				int shifted = (wrappedTotal & 0x64) + (wrappedTotal | 0x64);
				int adjusted = (shifted & ~0) + (shifted | 0xffffffff);
				RandomSeeder.deactivateMode = adjusted % 128;
				int adjustedParity = adjusted % 2;
				return;
			}
			int pressShift;
			int pressMix;
			int pressSum;
			int keyShift;
			int keyMasked;
			int keyCarry;
			int offsetBase;
			int offsetMixed;
			int offsetSum;
			int offsetNegated;
			// The message is built by decodeChars from arguments derived from framework calls, and
			// is interned before it is thrown.
			throw new SessionException(decodeChars(~(pressSum = (((pressMix = -(((pressShift = -(-(ViewConfiguration.getPressedStateDuration() >> 16)))
					| 0xffffffff) & ~(pressShift & ~0))) | 0x20) << 1) - (pressMix ^ 0x20)) + ((pressSum & ~0) << 1),
					((keyMasked = ~(keyShift = -(-(KeyEvent.getMaxKeyCode() >> 16))) & 0x966e2910 | 0x6991d6ef & keyShift)
					^ (keyCarry = -(-((keyShift & 0x966e2910) << 1)))) + ((keyCarry & keyMasked) << 1),
					(byte) View.combineMeasuredStates(0, 0),
					((offsetSum = ((offsetBase = -(-TextUtils.getOffsetAfter("", 0))) & 0x984d11be | (offsetMixed = offsetBase ^ 0x984d11be)) << 1)
					^ (offsetNegated = -offsetMixed)) + ((offsetSum & offsetNegated) << 1), (short) TextUtils.getTrimmedLength("")).intern());
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The generic cast is erased, so any throwable leaves without being declared.
		throw (T) thrown;
	}
}
