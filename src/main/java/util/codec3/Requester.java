/*
 * Encodes bytes to Base64 text and decodes it back, writing the result to a caller's stream. The
 * alphabet and the padding byte are instance state, and the decoding table is derived from them.
 * That is why the constructor builds the table first, and why a subclass that changes the alphabet
 * must rebuild it before decoding. Encoding handles whole 3-byte groups first and then pads the 1-
 * or 2-byte tail. Decoding gathers 6-bit values into 4-character groups and handles a short final
 * group by its length.
 */
package util.codec3;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 (RFC 4648) over streams. Subclasses may change the alphabet and the padding and then
 * call {@link #rebuildTables()}.
 */
public class Requester implements StreamCodec {

	protected final byte[] alphabet = {
			'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
			'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f',
			'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
			'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'
	};

	protected byte padding = '=';

	protected final byte[] decodingTable = new byte[128];

	public Requester() {
		rebuildTables();
	}

	/** Rebuilds the decoding table from the alphabet. */
	protected void rebuildTables() {
		// 0xff is read back as -1 from the signed byte table, and that value marks a character as
		// outside the alphabet.
		for (int i = 0; i < decodingTable.length; i++) {
			decodingTable[i] = (byte) 0xff;
		}
		for (int i = 0; i < alphabet.length; i++) {
			// Every alphabet byte must be below 128, or this index runs past the 128-entry table.
			decodingTable[alphabet[i]] = (byte) i;
		}
	}

	/** The encoded length of x bytes. */
	@Override
	public int sizeOf(int x) {
		// The result rounds up to whole padded groups: 4 bytes give (4+2)/3*4 = 8 characters.
		return (x + 2) / 3 * 4;
	}

	/** Encodes the bytes; returns the number of bytes written. */
	@Override
	public int writeBytes(byte[] from, int start, int maxread, OutputStream out) throws IOException {
		int end = start + maxread;
		// This is the end of the whole 3-byte groups. For maxread 5, full is start+3, and the 2
		// remaining bytes take the padded branch.
		int full = start + maxread / 3 * 3;
		for (int i = start; i < full; i += 3) {
			int b1 = from[i] & 0xff;
			int b2 = from[i + 1] & 0xff;
			int b3 = from[i + 2] & 0xff;
			out.write(alphabet[b1 >>> 2]);
			out.write(alphabet[((b1 << 4) | (b2 >>> 4)) & 0x3f]);
			out.write(alphabet[((b2 << 2) | (b3 >>> 6)) & 0x3f]);
			out.write(alphabet[b3 & 0x3f]);
		}
		switch (end - full) {
			case 1: {
				int b1 = from[full] & 0xff;
				out.write(alphabet[b1 >>> 2]);
				out.write(alphabet[(b1 << 4) & 0x3f]);
				out.write(padding);
				out.write(padding);
				break;
			}
			case 2: {
				int b1 = from[full] & 0xff;
				int b2 = from[full + 1] & 0xff;
				out.write(alphabet[b1 >>> 2]);
				out.write(alphabet[((b1 << 4) | (b2 >>> 4)) & 0x3f]);
				out.write(alphabet[(b2 << 2) & 0x3f]);
				out.write(padding);
				break;
			}
			default:
				break;
		}
		// The count includes the padding, so it always equals sizeOf of the input length.
		return sizeOf(maxread);
	}

	/** Decodes the text, skipping white space; returns the number of bytes written. */
	@Override
	public int writeText(String text, OutputStream out) throws IOException {
		byte[] bytes = new byte[text.length()];
		for (int i = 0; i < bytes.length; i++) {
			// The cast keeps only the low 8 bits of each char. Chars from 128 to 255 become
			// negative bytes and are rejected in writeBlock.
			bytes[i] = (byte) text.charAt(i);
		}
		return writeBlock(bytes, 0, bytes.length, out);
	}

	/** Decodes the encoded bytes, skipping white space; returns the number of bytes written. */
	@Override
	public int writeBlock(byte[] buffer, int start, int maxread, OutputStream out) throws IOException {
		int written = 0;
		int bits = 0;
		int count = 0;
		for (int i = start; i < start + maxread; i++) {
			byte c = buffer[i];
			if (c == '\n' || c == '\r' || c == '\t' || c == ' ') {
				continue;
			}
			// Padding ends decoding, so anything after the first padding byte is ignored.
			if (c == padding) {
				break;
			}
			// Negative bytes skip the table lookup and are rejected along with unmapped ones.
			// Groups already written to out stay there when this throws.
			int value = c >= 0 ? decodingTable[c] : -1;
			if (value < 0) {
				throw new IOException("invalid characters encountered in base64 data");
			}
			bits = (bits << 6) | value;
			count++;
			if (count == 4) {
				// OutputStream.write keeps only the low 8 bits, so the shifts alone pick out each
				// byte of the 24 bits.
				out.write(bits >>> 16);
				out.write(bits >>> 8);
				out.write(bits);
				written += 3;
				bits = 0;
				count = 0;
			}
		}
		// A single leftover character carries only 6 bits, which is too few for a byte.
		if (count == 1) {
			throw new IOException("invalid characters encountered at end of base64 data");
		}
		if (count == 2) {
			// Two characters hold 12 bits, and the top 8 form one byte. For "QQ", Q is 16, so bits
			// is 16*64+16 = 1040, and 1040>>>4 is 65.
			out.write(bits >>> 4);
			written += 1;
		} else if (count == 3) {
			// Three characters hold 18 bits; dropping the low 2 leaves 16, which are written as
			// two bytes.
			out.write(bits >>> 10);
			out.write(bits >>> 2);
			written += 2;
		}
		return written;
	}
}
