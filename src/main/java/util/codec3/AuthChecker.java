package util.codec3;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Hex encoding (lower case) over streams.
 */
public class AuthChecker {

	private static final byte[] DIGITS = {
			'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
	};

	/** Encodes the bytes as hex; returns the number of characters written. */
	public int writeBytes(byte[] from, int start, int maxread, OutputStream out) throws IOException {
		for (int i = start; i < start + maxread; i++) {
			int v = from[i] & 0xff;
			out.write(DIGITS[v >>> 4]);
			out.write(DIGITS[v & 0xf]);
		}
		return maxread * 2;
	}

	/** Decodes len hex characters of the text from off; an odd count or a non-hex char throws. */
	public byte[] decode(String text, int off, int len) throws IOException {
		if ((len & 1) != 0) {
			throw new IOException("an odd number of hex characters");
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream(len / 2);
		for (int i = off; i < off + len; i += 2) {
			int high = Character.digit(text.charAt(i), 16);
			int low = Character.digit(text.charAt(i + 1), 16);
			if (high < 0 || low < 0) {
				throw new IOException("invalid characters encountered in hex data");
			}
			out.write((high << 4) | low);
		}
		return out.toByteArray();
	}
}
