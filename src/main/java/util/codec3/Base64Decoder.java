package util.codec3;

public class Base64Decoder {
	private static final short[] shortTable = new short[128];

	private static final byte[] byteTable = new byte[112];
	static {
		byte[] byteLookup = new byte[128];

		fill(byteLookup,   0,  15, (byte)1);
		fill(byteLookup,  16,  31, (byte)2);
		fill(byteLookup,  32,  63, (byte)3);
		fill(byteLookup,  64,  65, (byte)0);
		fill(byteLookup,  66,  95, (byte)4);

		fill(byteLookup,  96,  96, (byte)5);
		fill(byteLookup,  97, 108, (byte)6);
		fill(byteLookup, 109, 109, (byte)7);
		fill(byteLookup, 110, 111, (byte)6);
		fill(byteLookup, 112, 112, (byte)8);
		fill(byteLookup, 113, 115, (byte)9);
		fill(byteLookup, 116, 116, (byte)10);
		fill(byteLookup, 117, 127, (byte)0);

		fill(byteTable, 0,      byteTable.length - 1, (byte) -2);
		fill(byteTable, 8,      11, (byte) -1);
		fill(byteTable, 24,     27, (byte)  0);
		fill(byteTable, 40,     43, (byte) 16);
		fill(byteTable, 58,     59, (byte)  0);
		fill(byteTable, 72,     73, (byte)  0);
		fill(byteTable, 89,     91, (byte) 16);
		fill(byteTable, 104, 104, (byte) 16);

		byte[] byteTMask = new byte[] {};
		byte[] byteMask = new byte[] {};
		for (int i = 0; i < shortTable.length; i++) {
			byte val = byteLookup[i];
			int code = (i & byteTMask[val]);
			shortTable[i] = (short)((code << 8) | byteMask[val]);
		}
	}

	private static void fill(byte[] table, int start, int end, byte val) {
		while (start <= end) {
			table[start++] = val;
		}
	}

	// Returns the number of chars written, or -1 if the input is malformed or does not fit.
	public static int decode(byte[] in, char[] to) {
		int i = 0, v = 0;
		while (i < in.length) {
			byte b0 = in[i++];
			if (b0 >= 0) {
				if (v >= to.length) {
					return -1;
				}
				to[v++] = (char)b0;
				continue;
			}
			int code = shortTable[(int) b0 & 0x7F];
			int val = (code >>> 8);
			int len = (byte) code;
			while (len >= 0) {
				if (i >= in.length) {
					return -1;
				}
				b0 = in[i++];
				val = (val << 6) | (b0 & 0x3F);
				code = (len + ((b0 & 0xFF) >>> 4));
				len = byteTable[code];
			}
			if (len == -2) {
				return -1;
			} else if (val <= 0xFFFF) {
				if (v >= to.length) {
					return -1;
				}
				to[v++] = (char)val;
			} else {
				if (v >= (to.length - 1)) {
					return -1;
				}
				to[v++] = (char)(0xD7C0 + (val >>> 10));
				to[v++] = (char)(0xDC00 | (val & 0x3FF));
			}
		}
		return v;
	}

}
