/*
 * Holds a content-type string and its own copy of a byte payload, and serves them through the
 * ContentPayload getters: raw, as the type string, or as a ByteBlob with or without a charset.
 * Every method also rewrites the four shared static counters with additions written as bitwise
 * identities, and the parity of those sums picks the branch taken, so the counters are class-wide
 * state shared by all instances. The static block runs initDecoder before the first seed is set,
 * and getMessageType gets its string from the private decode routine, which holds
 * DecoderState.LOCK while it runs. wipe calls wipe on the stored payload.
 */
package util.oob.message;

import android.view.View;

import util.auth.crypto.ByteBlob;
import util.auth.state.sync.DecoderState;
import util.message.ContentPayload;
import util.io2.SecureByteArray;
import util.io2.SecureString;

public class EncodedMessage extends MailEntity implements ContentPayload {
	// Rolling counters that drive the obfuscated control flow.
	private static int seedCounter = 1;

	private static int flowCounter = 0;

	private static int flowCounterShadow = 1;

	private static int seedCounterShadow;

	private static char[] decodeTable;

	private static boolean useByteInput;

	private static boolean useCharInput;

	private static int decodeOffset;

	private final String contentType;

	private final SecureByteArray payload;
	static {
		initDecoder();
		// seedCounter is still 1 here, since initDecoder does not touch it, so (1 + 35) % 128
		// leaves 36.
		seedCounterShadow = (seedCounter + 35) % 128;
	}

	@Override
	public SecureString getContentStr() {
		int state = flowCounter;
		// Since a + b equals 2(a | b) - (a ^ b), this is state + 37; from 0 it gives 37.
		int next = ((state | 37) << 1) - (state ^ 37);
		int shadow = next % 128;
		flowCounterShadow = shadow;

		if (payload != null) {
			ByteBlob blob = new ByteBlob(payload.toByteArray(), false);
			int value = flowCounterShadow;
			// Equals value + 101; with 37 stored above this is 138, which is even and leaves
			// flowCounter at 10.
			int mixed = (value ^ 101) + ((value & 101) << 1);
			flowCounter = mixed % 128;
			boolean valid;
			if (mixed % 2 != 0) {
				int seed = seedCounter + 39;
				seedCounterShadow = seed % 128;
				valid = false;
			} else {
				int seed = seedCounter + 109;
				seedCounterShadow = seed % 128;
				// The blob is returned only when seedCounter + 109 is even.
				valid = seed % 2 == 0;
			}
			if (valid) {
				return blob;
			}
			throw null;
		}

		int seedNext = seedCounter + 9;
		int seedState = seedNext % 128;
		seedCounterShadow = seedState;
		if (seedNext % 2 != 0) {
			int trap = 88 / 0;
		}
		seedState += 21;
		seedCounter = seedState % 128;
		// (shadow ^ 29) - ~x - 1 reduces to shadow + 29; a shadow of 37 gives 66.
		int result = (shadow & ~29 | ~shadow & 29) - ~((shadow & 29) << 1) - 1;
		flowCounter = result % 128;
		if (result % 2 != 0) {
			int trap = 51 / 0;
		}
		// With no payload the caller gets null rather than an empty blob.
		return null;
	}

	@Override
	public SecureString getContentStr(String charSet) {
		int seed = seedCounterShadow + 43;
		seedCounter = seed % 128;
		int state = flowCounterShadow;
		// Equals state + 115, the same identity as above.
		int mixed = (state ^ 115) + ((state & 115) << 1);
		flowCounter = mixed % 128;
		if (payload == null) {
			int left = state ^ 79;
			int carry = (state & 79) << 1;
			// left plus carry is state + 79.
			int sum = ((left | carry) << 1) - (left ^ carry);
			flowCounter = sum % 128;
		}else {
			ByteBlob blob = new ByteBlob(payload.toByteArray(),
					charSet, false);
			int value = flowCounter;
			int left = value & ~55 | ~value & 55;
			int carry = (value & 55) << 1;
			// Equals value + 55.
			int sum = (left ^ carry) + ((carry & left) << 1);
			flowCounterShadow = sum % 128;

			if (sum % 2 != 0) {
				int next = seedCounter + 19;
				seedCounterShadow = next % 128;
			}
			return blob;
		}
		return null;
	}

	public EncodedMessage(final String contentType,final SecureByteArray payload) {
		this.contentType = contentType;
		// Stores payload.copy() instead of the caller's object, or null when none is given; wipe
		// and the getters act on this stored object.
		this.payload = payload!=null?payload.copy():null;

	}

	/**
	 * Both flags end up true, so decode always reads its byte input and never reaches the char or
	 * code paths.
	 */
	public static void initDecoder() {
		useByteInput = true;

		decodeTable = new char[]{};

		useCharInput = true;

		decodeOffset = 229;

	}

	// Decodes a string by reading the source backwards through the lookup table.
	private static String decode(final String byteSource, 
			final int[] codes, final String charSource, final int shift) {
		try {
			char[] chars = charSource != null ? charSource.toCharArray() : null;
			// ISO-8859-1 turns each char into one byte; Java bytes are signed, so values above
			// 0x7F become negative before the shift is added.
			byte[] bytes = byteSource != null ? byteSource.getBytes("ISO-8859-1") : null;
			// decodeLength and decodeIndex live in DecoderState as shared statics, so every loop
			// must hold this lock.
			synchronized (DecoderState.LOCK) {
				char[] table = decodeTable;
				int offset = decodeOffset;
				if (useByteInput) {
					// Requires a non-null byteSource while useByteInput is set; output position 0
					// reads the last input byte, so a 3-byte input fills result[0] from bytes[2].
					char[] result = new char[DecoderState.decodeLength = bytes.length];
					DecoderState.decodeIndex = 0;
					while (DecoderState.decodeIndex < DecoderState.decodeLength) {
						int position = DecoderState.decodeIndex;
						result[position] = (char) 
								(table[bytes[DecoderState.decodeLength - 1 
								- position] + shift] - offset);
						DecoderState.decodeIndex = position + 1;
					}
					return new String(result);
				}
				if (useCharInput) {
					char[] result = new char[DecoderState.decodeLength = chars.length];
					DecoderState.decodeIndex = 0;
					while (DecoderState.decodeIndex < DecoderState.decodeLength) {
						int position = DecoderState.decodeIndex;
						result[position] = (char) 
								(table[chars[DecoderState.decodeLength - 1 
								- position] - shift] - offset);
						DecoderState.decodeIndex = position + 1;
					}
					return new String(result);
				}
				char[] result = new char[DecoderState.decodeLength = codes.length];
				DecoderState.decodeIndex = 0;
				while (DecoderState.decodeIndex < DecoderState.decodeLength) {
					int position = DecoderState.decodeIndex;
					result[position] = (char) 
							(table[codes[DecoderState.decodeLength - 1 
							- position] - shift] - offset);
					DecoderState.decodeIndex = position + 1;
				}
				return new String(result);
			}
		} catch (Throwable thrown) {
			// Rethrows checked exceptions such as UnsupportedEncodingException without wrapping;
			// the RuntimeException return type only lets the call sit after throw.
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public SecureByteArray getContent() {
		int seed = seedCounter;
		int next = seed + 91;
		seedCounterShadow = next % 128;

		int state = flowCounter;
		int masked = state & 75;
		// Reduces to state + 75.
		int mixed = (((state ^ 75) | masked) << 1) - (~masked & (state | 75));
		flowCounterShadow = mixed % 128;

		SecureByteArray array = payload;
		int again = seed + 49;
		seedCounterShadow = again % 128;
		int low = state & 99;
		int high = (state ^ 99) | low;
		// low | high is state | 99, so this is state + 99; a flowCounter of 10 gives 109, which is
		// odd and returns the payload.
		int sum = ((low | high) << 1) - (high ^ low);
		flowCounterShadow = sum % 128;

		if (sum % 2 == 0) {
			seed += 103;
			seedCounterShadow = seed % 128;
			throw null;
		}

		return array;
	}

	@Override
	public String getContentType() {
		int next = seedCounter + 125;
		int seedState = next % 128;
		seedCounterShadow = seedState;
		int state = flowCounter;
		int doubled = (state | 101) << 1;
		int negated = -(~state & 101 | state & ~101);
		// (a & b) + (a | b) equals a + b, so this is state + 101.
		int sum = (doubled & negated) + (negated | doubled);
		int shadow = sum % 128;
		flowCounterShadow = shadow;
		String str = contentType;
		if (sum % 2 == 0) {
			seedState += 83;
			seedCounter = seedState % 128;
			int trap = 63 / 0;
		}
		int low = shadow & 59;
		int high = -(-(shadow | 59));
		// Equals shadow + 59.
		int total = ((low | high) << 1) - (high ^ low);
		flowCounter = total % 128;
		return str;
	}

	@Override
	public String getMessageMIMEType() {
		int base = flowCounterShadow + 22;
		// ~base + 2·base is base - 1, so the result is flowCounterShadow + 21.
		int shifted = ~base + ((base & ~0) << 1);
		int state = shifted % 128;
		flowCounter = state;
		String str = contentType;
		// Equals state + 81.
		int sum = (state & 81) + (state | 81);
		flowCounterShadow = sum % 128;
		boolean valid;
		if (sum % 2 == 0) {
			int next = seedCounter + 51;
			seedCounterShadow = next % 128;
			valid = next % 2 != 0;
		}else {
			int next = seedCounterShadow + 119;
			seedCounter = next % 128;
			valid = true;
		}
		if (valid) {
			return str;
		}
		throw null;
	}

	@Override
	public String getMessageType() {
		int next = seedCounterShadow + 125;
		int seedState = seedCounter = next % 128;
		int again = seedState + 25;
		seedCounterShadow = again % 128;
		if (again % 2 == 0) {
			int shadow = flowCounterShadow;
			int masked = shadow & 71;
			// Equals shadow + 71.
			int mixed = ((shadow | 71) & ~masked) + (masked << 1);
			flowCounter = mixed % 128;
		}else {
			int shadow = flowCounterShadow;
			int flipped = shadow ^ 52;
			// flipped | (flipped | -1) is always -1, so flowCounter gets -((shadow | 52) >>> 1) -
			// 22451 with no % 128; from 0 it is -26 - 22451 = -22477.
			int product = (flipped | (flipped | 0xffffffff)) * ((shadow | 52) >>> 1);
			flowCounter = product - 22451;
		}
		String type = decode("", null, null, 
				127 - View.MeasureSpec.getSize(0)).intern();

		int state = flowCounterShadow;
		int masked = state & 61;
		// Equals state + 61.
		int sum = masked + ((state ^ 61) | masked);
		flowCounter = sum % 128;
		return type;
	}

	@Override
	public void wipe() {
		int seed = seedCounter;
		int next = seed + 57;
		int seedState = next % 128;
		seedCounterShadow = seedState;

		int base = flowCounterShadow + 54;
		// base & ~0 is base and base | -1 is -1, so this is flowCounterShadow + 53.
		int shifted = (base & ~0) + (base | 0xffffffff);
		flowCounter = shifted % 128;
		boolean regularPath;
		if (shifted % 2 != 0) {
			seedState += 47;
			seedCounter = seedState % 128;
			regularPath = seedState % 2 == 0;
		}else {
			int again = seed + 33;
			int shadow = seedCounterShadow = again % 128;
			int third = shadow + 43;
			seedCounter = third % 128;
			regularPath = true;
		}
		if (regularPath) {
			// Both branches call wipe on a non-null payload before they return or throw.
			if (payload != null) payload.wipe();
			int state = flowCounter;
			// Equals state + 115.
			int sum = (state ^ 115) + ((state & 115) << 1);
			flowCounterShadow = sum % 128;
			if (sum % 2 == 0) {
				int trap = 73 / 0;
			}
			return;
		}
		if (payload != null) payload.wipe();
		throw null;
	}

	/**
	 * The unchecked cast to T is erased, so the throwable passes through the compiler's
	 * checked-exception rules unchanged.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
