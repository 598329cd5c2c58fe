package util.auth5;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import util.auth.crypto3.BlockCipher;
import util.auth.crypto3.IntMath;

public final class SecureStringDecoder {
	public static byte[] keyTable;
	public static int sentinel;
	private static int stateA;
	private static int stateB;
	private static char seedChar;
	private static char[] alphabet;
	private static int[] roundKeys;

	private static final byte[] header;

	private static final byte[] emptyA, emptyB, emptyC, emptyD, emptyE, emptyF, emptyG;
	private final boolean multiAuthEnabled;

	static {
		initSentinel();
		stateA = 0;
		stateB = 1;
		initAlphabet();
		header = new byte[]{0x01, 0x00};
		emptyA = new byte[]{};
		emptyB = new byte[]{};
		emptyC = new byte[]{};
		emptyD = new byte[]{};
		emptyE = new byte[]{};
		emptyF = new byte[]{};
		emptyG = new byte[]{};
		{int c = stateB; int x = c | 3; int y = x << 1; int z = -(~(c & 3) & x); int w = (y ^ z) + ((z & y) << 1); stateA = w % 128;}
	}

	// pairwise substitution through the alphabet table
	private static String decodeString(byte seed, String raw, int len) {
		char[] arrayA = raw != null ? raw.toCharArray() : null;
		char[] arrayB = alphabet;
		char key = seedChar;
		char[] arrayC = new char[len];
		if (len % 2 != 0) {
			len--;
			arrayC[len] = (char) (arrayA[len] - seed);
		}
		if (len > 1) {
			{int t = stateA + 41; stateB = t % 128;}
			int pq = 0;
			while (pq < len) {
				int round = stateB + 125;
				stateA = round % 128;
				pair: {
					char dx;
					char ey;
					if (round % 2 == 0) {
						dx = arrayA[pq];
						ey = arrayA[pq + 1];
						if (dx == ey) {
							arrayC[pq] = (char) (dx - seed);
							arrayC[pq + 1] = (char) (ey - seed);
							break pair;
						}
					} else {
						dx = arrayA[pq];
						ey = arrayA[pq - 1];
						if (dx == ey) {
							arrayC[pq] = (char) (dx - seed);
							arrayC[pq + 1] = (char) (ey - seed);
							break pair;
						}
					}
					int row1 = IntMath.divide(dx, key);
					int col1 = IntMath.mod(dx, key);
					int row2 = IntMath.divide(ey, key);
					int col2 = IntMath.mod(ey, key);
					if (col1 == col2) {
						int z = IntMath.decMod(row1, key);
						int t = IntMath.decMod(row2, key);
						int c0 = IntMath.multiplyAdd(z, col1, key);
						int c1 = IntMath.multiplyAdd(t, col2, key);
						arrayC[pq] = arrayB[c0];
						arrayC[pq + 1] = arrayB[c1];
					} else if (row1 == row2) {
						{int t = stateA + 121; stateB = t % 128;}
						int c0 = IntMath.decMod(col1, key);
						int c1 = IntMath.decMod(col2, key);
						int z = IntMath.multiplyAdd(row1, c0, key);
						int t = IntMath.multiplyAdd(row2, c1, key);
						arrayC[pq] = arrayB[z];
						arrayC[pq + 1] = arrayB[t];
					} else {
						int c0 = IntMath.multiplyAdd(row1, col2, key);
						int c1 = IntMath.multiplyAdd(row2, col1, key);
						arrayC[pq] = arrayB[c0];
						arrayC[pq + 1] = arrayB[c1];
					}
				}
				pq += 2;
				{int t = stateB + 121; stateA = t % 128;}
			}
		}
		String result = new String(arrayC);
		int tail = stateB + 51;
		stateA = tail % 128;
		if (tail % 2 != 0) {
			int trap = 65 / 0;
			return result;
		}
		return result;
	}

	private String unseal(byte[] enc, byte[] auth) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IllegalStateException, UnsupportedEncodingException, IllegalArgumentException {
		{int c = stateA; int t = (c ^ 0x24) + ((c & 0x24) << 1) - 1; stateB = t % 128;}
		byte[] enc2 = xorChecked(emptyE, emptyF);
		byte[] enc3 = xorChecked(emptyA, emptyB);
		byte[] out3 = decryptPayload(enc, enc3, xorChecked(emptyC, emptyD));
		byte[] out2;
		String out;
		if (out3 != null) {
			{int t = stateB + 29; stateA = t % 128;}
			out2 = decrypt(out3, enc2);
			if (!Arrays.equals(auth, out2)) throw new IllegalStateException();
			out = new String(out3, decodeString((byte) 24, "", 4).intern());
			{int t = stateA + 88 - 1; stateB = t % 128;}
		} else {
			out = null;
			out2 = null;
		}
		wipe(enc2);
		wipe(enc3);
		wipe(out3);
		wipe(out2);
		int c = stateA;
		int x = c ^ 0x61;
		int y = (c & 0x61) << 1;
		int w = (x ^ y) + ((y & x) << 1);
		stateB = w % 128;
		if (w % 2 != 0) return out;
		throw null;
	}

	private static String packInts(int[] data, int n) {
		char[] tmp = new char[4];
		char[] res = new char[data.length << 1];
		int[] expanded = roundKeys.clone();
		{int t = stateB + 29; stateA = t % 128;}
		int i = 0;
		while (i < data.length) {
			{int t = stateA + 47; stateB = t % 128;}
			int first = data[i];
			tmp[0] = (char) (first >> 16);
			tmp[1] = (char) first;
			int second = data[i + 1];
			tmp[2] = (char) (second >> 16);
			tmp[3] = (char) second;
			BlockCipher.process(tmp, expanded, false);
			int o = i << 1;
			res[o] = tmp[0];
			res[o + 1] = tmp[1];
			res[o + 2] = tmp[2];
			res[o + 3] = tmp[3];
			i += 2;
			{int t = stateB + 31; stateA = t % 128;}
		}
		return new String(res, 0, n);
	}

	private byte[] xorChecked(byte[] a, byte[] b) {
		int c = stateA;
		int t = c ^ 0x3b;
		int step = ((c & 0x3b | t) << 1) - t;
		stateB = step % 128;
		boolean trap = step % 2 == 0;
		byte[] out = xor(a, b);
		if (trap) {
			int zero = 64 / 0;
		}
		return out;
	}

	public String decodeDefault() throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IllegalStateException, UnsupportedEncodingException, IllegalArgumentException {
		int c = stateA;
		int step = (c & ~0x27 | ~c & 0x27) - ~((c & 0x27) << 1) - 1;
		stateB = step % 128;
		String s;
		if (step % 2 != 0) {
			s = unseal(allocSeed(), emptyG);
		} else {
			s = unseal(allocSeed(), emptyG);
			int trap = 78 / 0;
		}
		return s;
	}

	private byte[] allocBuffer() {
		try {
			{int c = stateA; int t = (c & 0x3f) + (c | 0x3f); stateB = t % 128;}
			byte[] buffer = new byte[1024];
			System.arraycopy("".getBytes("ISO-8859-1"), 0, buffer, 0, buffer.length);
			int c = stateA;
			int t = (c ^ 0x37) + ((c & 0x37) << 1);
			stateB = t % 128;
			if (t % 2 != 0) return buffer;
			throw null;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	// layout: header, 32-byte tag, 4-byte length, body, 2-byte checksum
	private String readPayload(InputStream in) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IllegalStateException, IOException {
		{int c = stateB; int x = (c | 0x49) << 1; int y = -(~c & 0x49 | c & ~0x49); int w = (x & y) + (y | x); stateA = w % 128;}
		byte[] expected = header;
		byte[] headerBuf = new byte[expected.length];
		byte[] saltBuf = new byte[32];
		byte[] lenBuf = new byte[2];
		byte[] authBuf = new byte[4];
		String out;
		try {
			in.read(headerBuf);
			if (!Arrays.equals(expected, headerBuf)) throw new IllegalStateException();
			if (in.read(saltBuf) != 32) throw new IllegalStateException();
			if (in.read(authBuf) != 4) throw new IllegalStateException();
			int len = ByteBuffer.wrap(authBuf).getInt();
			if (len < 0) throw new IllegalStateException();
			byte[] cipherBuf = readBody(in, len);
			if (cipherBuf.length != len) throw new IllegalStateException();
			if (in.read(lenBuf) != 2) throw new IllegalStateException();
			int prefix = expected.length + 32;
			int x = ((prefix | 5) << 1) - (prefix ^ 5) - 0 - 1;
			int y = x & len;
			int z = (x | len) & ~y;
			int w = -(-(y << 1));
			ByteBuffer fullBuf = ByteBuffer.allocate(((z | w) << 1) - (z ^ w));
			fullBuf.put(headerBuf);
			fullBuf.put(saltBuf);
			fullBuf.put(authBuf);
			fullBuf.put(cipherBuf);
			if (ByteBuffer.wrap(lenBuf).getShort() != checksum(fullBuf.array())) throw new IllegalStateException();
			out = unseal(cipherBuf, saltBuf);
		} catch (Throwable e) {
			if (in != null) {
				in.close();
				{int c = stateB; int x = (c | 0x47) << 1; int y = -(~c & 0x47 | c & ~0x47); int w = ((x | y) << 1) - (y ^ x); stateA = w % 128;}
			}
			throw e;
		}
		{int c = stateB; int x = c & 0x2b; int y = (c | 0x2b) & ~x; int z = -(-(x << 1)); int w = ((y | z) << 1) - (y ^ z); stateA = w % 128;}
		in.close();
		{int c = stateB; int x = c & 0xf; int y = (c ^ 0xf | x) << 1; int z = -((c | 0xf) & ~x); int w = (y & z) + (z | y); stateA = w % 128;}
		int t = stateA + 86 - 1;
		stateB = t % 128;
		if (t % 2 != 0) return out;
		throw null;
	}

	// reads up to len bytes, growing the buffer only as data arrives
	private static byte[] readBody(InputStream in, int len) throws IOException {
		byte[] chunk = new byte[8192];
		ByteArrayOutputStream body = new ByteArrayOutputStream(Math.min(len, chunk.length));
		int remaining = len;
		while (remaining > 0) {
			int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
			if (n < 0) break;
			body.write(chunk, 0, n);
			remaining -= n;
		}
		return body.toByteArray();
	}

	public String decodeStream(InputStream in) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IllegalStateException, IOException, IllegalArgumentException {
		int c = stateB;
		int x = c & 0x3f;
		int y = -(-(c ^ 0x3f | x));
		int w = (x & y) + (y | x);
		stateA = w % 128;
		if (w % 2 == 0) return readPayload(in);
		readPayload(in);
		throw null;
	}

	private void wipe(byte[] arr) {
		int c = stateA;
		int step = ((c ^ 0x2d | c & 0x2d) << 1) - (~c & 0x2d | c & ~0x2d);
		int rem = step % 128;
		stateB = rem;
		clear: {
			if (step % 2 == 0) {
				int trap = 84 / 0;
				if (arr == null) break clear;
			} else if (arr == null) {
				break clear;
			}
			int t = ((rem | 0x36) << 1) - (rem ^ 0x36);
			int u = ((t | 0xffffffff) << 1) - ~t;
			stateA = u % 128;
			if (u % 2 != 0) {
				throw null;
			}
			if (arr.length > 0) {
				Arrays.fill(arr, (byte) 0);
				{int s = stateB; int x = s ^ 0x21; int y = -(-((s & 0x21) << 1)); int w = ((x | y) << 1) - (y ^ x); stateA = w % 128;}
			}
		}
		{int s = stateA; int x = (s ^ 0x37 | s & 0x37) << 1; int y = -(~s & 0x37 | s & ~0x37); int w = ((x | y) << 1) - (y ^ x); stateB = w % 128;}
	}

	private byte[] allocScratch() {
		try {
			int t = stateA + 87 - 1 - 0 - 1;
			stateB = t % 128;
			if (t % 2 != 0) {
				byte[] buffer = new byte[1024];
				System.arraycopy("".getBytes("ISO-8859-1"), 0, buffer, 0, buffer.length);
				{int c = stateB; int x = c & 0x53; int y = (c | 0x53) & ~x; int z = -(-(x << 1)); int w = ((y | z) << 1) - (y ^ z); stateA = w % 128;}
				return buffer;
			}
			byte[] buffer = new byte[1024];
			System.arraycopy("".getBytes("ISO-8859-1"), 0, buffer, 0, buffer.length);
			throw null;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	// Fletcher-style checksum over blocks of up to 20 bytes
	private short checksum(byte[] buf) {
		int counter = stateA;
		{int t = counter + 52 - 1; stateB = t % 128;}
		if (buf != null) {
			{int t = counter + 72 - 0 - 1; stateB = t % 128;}
			if (buf.length != 0) {
				int len = buf.length;
				{int t = (counter ^ 0xf) + ((counter & 0xf) << 1); stateB = t % 128;}
				short a = 255;
				int i = 0;
				short b = 255;
				while (true) {
					int marker = 8;
					if (len <= 0) {
						int lo = a & 0xff;
						int hi = a >> 8;
						int x = lo ^ hi;
						int y = (lo & hi) << 1;
						short foldA = (short) ((x ^ y) + ((y & x) << 1));
						int lo2 = b & 0xff;
						int hi2 = b >> 8;
						int x2 = lo2 ^ hi2;
						int foldB = (short) (((lo2 & hi2 | x2) << 1) - ~-x2 - 1) << 8;
						{int c = stateA; int t = ((c | 0xf) << 1) - (c ^ 0xf); stateB = t % 128;}
						return (short) (foldA & foldB | foldB ^ foldA);
					}
					int c1 = stateA;
					{int x = (c1 ^ 0x1b | c1 & 0x1b) << 1; int y = -(c1 & ~0x1b | ~c1 & 0x1b); int w = (x & y) + (x | y); stateB = w % 128;}
					int chunk = 20;
					if (len > 20) {
						int x = c1 ^ 0x41;
						int y = ((c1 & 0x41 | x) << 1) - x;
						stateB = y % 128;
						if (y % 2 != 0) marker = 4;
						if (marker != 4) chunk = 61;
					} else {
						int x = c1 ^ 0x51;
						int y = (c1 & 0x51 | x) << 1;
						int z = -x;
						int w = (y ^ z) + ((y & z) << 1);
						stateB = w % 128;
						chunk = len;
					}
					int neg = -chunk;
					len = ((len & neg) << 1) + (len ^ neg);
					{int c = stateB; int t = ((c | 0xe) << 1) - (c ^ 0xe) - 1; stateA = t % 128;}
					do {
						byte value = buf[i];
						int x = (a | value) << 1;
						int y = -(a ^ value);
						a = (short) ((x & y) + (y | x));
						int p = -(-a);
						int q = -(~p & ~0 | p & 0);
						int r = ((b | q) << 1) - (b ^ q);
						b = (short) (((r | 0xffffffff) << 1) - ~r);
						int s = i ^ 1;
						i = ((i & 1 | s) << 1) - s;
						chunk = ((chunk | 0x44) << 1) - (chunk ^ 0x44) - 68 - 1;
					} while (chunk > 0);
					int c2 = stateA;
					int step = (c2 ^ 0x31) + ((c2 & 0x31) << 1);
					int rem = step % 128;
					stateB = rem;
					if (step % 2 != 0) {
						int lo = a & 0xff;
						int hi = -(-(a >> 8));
						int x = ~hi & lo | ~lo & hi;
						int y = -(-((hi & lo) << 1));
						a = (short) (((x | y) << 1) - (y ^ x));
						int hi2 = -(-(b >> 8));
						int sum = (b & 0xff) - ~-(~hi2 & ~0 | hi2 & 0) - 1;
						b = (short) (~sum + ((sum & ~0) << 1));
					} else {
						int x = a & 0x294d;
						int y = x | ~x & (a | 0x294d);
						int z = -(a % 97);
						int u = (y ^ z | y & z) << 1;
						int v = -(z & ~y | ~z & y);
						a = (short) (((u | v) << 1) - (v ^ u));
						int w = b & 0x35b1;
						b = (short) (((w | b ^ 0x35b1) & (~(w & ~0) & (w | 0xffffffff))) % ((b & 0x5b) + (b | 0x5b) - 1));
					}
					{int t = ((rem | 0x1d) << 1) - (rem ^ 0x1d); stateA = t % 128;}
				}
			}
		}
		{int c = stateB; int x = c ^ 0x3d; int y = (c & 0x3d) << 1; int w = (x ^ y) + ((y & x) << 1); stateA = w % 128;}
		return -1;
	}

	private byte[] decryptPayload(byte[] msg, byte[] salt, byte[] iv) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IllegalArgumentException {
		try {
			{int c = stateB; int t = (c & 6) + (c | 6); int z = ~t + ((t & ~0) << 1); stateA = z % 128;}
			Key key = makeKey(salt);
			int before = stateB;
			{int t = before + 112 - 1; stateA = t % 128;}
			{int t = before + 15; stateA = t % 128;}
			Object spec;
			try {
				Object[] args = {iv};
				spec = Class.forName(packInts(new int[]{}, 33).intern())
						.getDeclaredConstructor(byte[].class).newInstance(args);
			} catch (Throwable e) {
				// unwrap the cause of the reflective failure
				Throwable cause;
				try {
					cause = (Throwable) Throwable.class.getMethod(buildString((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null).invoke(e, (Object[]) null);
				} catch (Throwable e2) {
					Throwable inner = e2.getCause();
					if (inner != null) throw inner;
					throw e2;
				}
				if (cause != null) throw cause;
				throw e;
			}
			String crp = packInts(new int[]{}, 20).intern();
			{int t = stateA + 1; int r = t % 128; stateB = r; int u = r & 0x51; int v = -(-(r | 0x51)); int w = (u ^ v) + ((u & v) << 1); stateA = w % 128;}
			Object engine;
			try {
				Object[] args = {crp};
				engine = Class.forName(packInts(new int[]{}, 19).intern())
						.getMethod(packInts(new int[]{}, 11).intern(), String.class).invoke(null, args);
			} catch (Throwable e) {
				Throwable cause;
				try {
					cause = (Throwable) Throwable.class.getMethod(buildString((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null).invoke(e, (Object[]) null);
				} catch (Throwable e2) {
					Throwable inner = e2.getCause();
					if (inner != null) throw inner;
					throw e2;
				}
				if (cause != null) throw cause;
				throw e;
			}
			{int c = stateB; int t = (c & 0x2f) + (c | 0x2f); int r = t % 128; stateA = r; int u = r + 85; stateB = u % 128;}
			try {
				Object[] args = new Object[3];
				args[2] = spec;
				args[1] = key;
				args[0] = 2;
				Class.forName(packInts(new int[]{}, 19).intern())
						.getMethod(decodeString((byte) 39, "", 4).intern(), int.class, Key.class, AlgorithmParameterSpec.class)
						.invoke(engine, args);
			} catch (Throwable e) {
				Throwable cause;
				try {
					cause = (Throwable) Throwable.class.getMethod(buildString((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null).invoke(e, (Object[]) null);
				} catch (Throwable e2) {
					Throwable inner = e2.getCause();
					if (inner != null) throw inner;
					throw e2;
				}
				if (cause != null) throw cause;
				throw e;
			}
			{int c = stateB; int t = ((c | 0x77) << 1) - (c ^ 0x77); int r = t % 128; stateA = r; int u = r & 0x55; int v = -(-(r ^ 0x55 | u)); int w = ((u | v) << 1) - (v ^ u); stateB = w % 128;}
			byte[] out;
			try {
				Object[] args = {msg};
				out = (byte[]) Class.forName(packInts(new int[]{}, 19).intern())
						.getMethod(decodeString((byte) 65, "", 7).intern(), byte[].class)
						.invoke(engine, args);
			} catch (Throwable e) {
				Throwable cause;
				try {
					cause = (Throwable) Throwable.class.getMethod(buildString((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null).invoke(e, (Object[]) null);
				} catch (Throwable e2) {
					Throwable inner = e2.getCause();
					if (inner != null) throw inner;
					throw e2;
				}
				if (cause != null) throw cause;
				throw e;
			}
			{int c = stateA; int u = c & 0x5b; int v = -(-(c ^ 0x5b | u)); int w = (u & v) + (v | u); stateB = w % 128;}
			return out;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	private byte[] xor(byte[] a, byte[] b) {
		int c = stateB;
		{int x = c & 3; int y = (c ^ 3 | x) << 1; int z = -(~x & (c | 3)); int w = (y & z) + (y | z); stateA = w % 128;}
		byte[] out = new byte[a.length];
		{int x = c & 0x13; int y = c ^ 0x13 | x; int w = (x & y) + (y | x); stateA = w % 128;}
		int i = 0;
		while (true) {
			if (i >= a.length) {
				int s = stateA;
				int x = s & 0x4b;
				int y = s ^ 0x4b | x;
				int w = (x & y) + (y | x);
				stateB = w % 128;
				if (w % 2 != 0) return out;
				int trap = 53 / 0;
				return out;
			}
			int s = stateA;
			int x = s ^ 0x25;
			int y = (s & 0x25) << 1;
			int w = (x ^ y) + ((x & y) << 1);
			stateB = w % 128;
			if (w % 2 != 0) {
				byte x1 = a[i];
				byte x2 = b[i % b.length];
				out[i] = (byte) (~x1 & x2 | ~x2 & x1);
				int p = (i ^ 0x64 | i & 0x64) << 1;
				int q = -(~i & 0x64 | i & ~0x64);
				int r = ((p | q) << 1) - (q ^ p);
				i = (r & ~0x62) + (r | 0xffffff9d);
			} else {
				byte x1 = a[i];
				byte x2 = b[i << b.length];
				int both = x1 & x2;
				out[i] = (byte) ((x1 ^ x2 | both) & (both & 0 | ~both & ~0));
				int p = ((i | 0xffffffd5) << 1) - (i ^ 0xffffffd5);
				int q = (p & ~0) + (p | 0xffffffff);
				int r = (q ^ 0x4c | q & 0x4c) << 1;
				int u = -(~q & 0x4c | q & ~0x4c);
				i = ((r | u) << 1) - (u ^ r);
			}
			{int p = s & 0x11; int q = (s | 0x11) & ~p; int r = p << 1; int u = (q & r) + (q | r); stateB = u % 128;}
		}
	}

	private Key makeKey(byte[] enc_salt) throws IllegalArgumentException {
		try {
			{int c = stateA; int t = (c & 0x73) + (c | 0x73); stateB = t % 128;}
			String q = packInts(new int[]{}, 3).intern();
			{int c = stateB; int u = c & 0x43; int v = (c ^ 0x43 | u) << 1; int w = -((c | 0x43) & ~u); int t = (v ^ w) + ((w & v) << 1); int r = t % 128; stateA = r; int x = r & 0x5d; int y = ((r ^ 0x5d | x) << 1) - ~-((r | 0x5d) & ~x) - 1; stateB = y % 128;}
			Key enc;
			try {
				Object[] args = new Object[2];
				args[1] = q;
				args[0] = enc_salt;
				enc = (Key) Class.forName(packInts(new int[]{}, 31).intern())
						.getDeclaredConstructor(byte[].class, String.class).newInstance(args);
			} catch (Throwable e) {
				Throwable cause;
				try {
					cause = (Throwable) Throwable.class.getMethod(buildString((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null).invoke(e, (Object[]) null);
				} catch (Throwable e2) {
					Throwable inner = e2.getCause();
					if (inner != null) throw inner;
					throw e2;
				}
				if (cause != null) throw cause;
				throw e;
			}
			{int c = stateB; int t = ((c | 0xc) << 1) - (c ^ 0xc); int u = (t & ~0) + (t | 0xffffffff); stateA = u % 128;}
			return enc;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	private byte[] decrypt(byte[] msg, byte[] key) throws NoSuchAlgorithmException, InvalidKeyException {
		try {
			int first = stateA;
			int u0 = first & 1;
			int v0 = -(-(first ^ 1 | u0));
			int step = ((u0 | v0) << 1) - (v0 ^ u0);
			stateB = step % 128;
			String z0 = (step % 2 != 0
					? decodeString((byte) 0x1e, "", 10)
					: decodeString((byte) 0x50, "", 87)).intern();
			{int c = stateA; int x = c & 0x29; int y = ((c | 0x29) & ~x) - ~-(-(x << 1)) - 1; stateB = y % 128;}
			Object spec;
			try {
				Object[] args = new Object[2];
				args[1] = z0;
				args[0] = key;
				spec = Class.forName(packInts(new int[]{}, 31).intern())
						.getDeclaredConstructor(byte[].class, String.class).newInstance(args);
			} catch (Throwable e) {
				Throwable cause;
				try {
					cause = (Throwable) Throwable.class.getMethod(buildString((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null).invoke(e, (Object[]) null);
				} catch (Throwable e2) {
					Throwable inner = e2.getCause();
					if (inner != null) throw inner;
					throw e2;
				}
				if (cause != null) throw cause;
				throw e;
			}
			String ra = decodeString((byte) 0x1e, "", 10).intern();
			{int c = stateB; int x = c & 0x53; int y = c ^ 0x53 | x; int w = ((x | y) << 1) - (y ^ x); stateA = w % 128;}
			Object engine;
			try {
				Object[] args = {ra};
				engine = Class.forName(packInts(new int[]{}, 16).intern())
						.getMethod(packInts(new int[]{}, 11).intern(), String.class).invoke(null, args);
			} catch (Throwable e) {
				Throwable cause;
				try {
					cause = (Throwable) Throwable.class.getMethod(buildString((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null).invoke(e, (Object[]) null);
				} catch (Throwable e2) {
					Throwable inner = e2.getCause();
					if (inner != null) throw inner;
					throw e2;
				}
				if (cause != null) throw cause;
				throw e;
			}
			{int c = stateA; int x = c & 0x49; int y = x + (c ^ 0x49 | x); int r = y % 128; stateB = r; int p = r & 0x25; int q = (r ^ 0x25 | p) << 1; int d = -((r | 0x25) & ~p); int w = (q & d) + (d | q); stateA = w % 128;}
			try {
				Object[] args = {spec};
				Class.forName(packInts(new int[]{}, 16).intern())
						.getMethod(decodeString((byte) 0x27, "", 4).intern(), Key.class).invoke(engine, args);
			} catch (Throwable e) {
				Throwable cause;
				try {
					cause = (Throwable) Throwable.class.getMethod(buildString((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null).invoke(e, (Object[]) null);
				} catch (Throwable e2) {
					Throwable inner = e2.getCause();
					if (inner != null) throw inner;
					throw e2;
				}
				if (cause != null) throw cause;
				throw e;
			}
			{int c = stateA; int x = c & 0x5f; int y = (c | 0x5f) & ~x; int d = -(-(x << 1)); int w = ((y | d) << 1) - (y ^ d); stateB = w % 128;}
			byte[] out;
			try {
				Object[] args = {msg};
				out = (byte[]) Class.forName(packInts(new int[]{}, 16).intern())
						.getMethod(decodeString((byte) 65, "", 7).intern(), byte[].class)
						.invoke(engine, args);
			} catch (Throwable e) {
				Throwable cause;
				try {
					cause = (Throwable) Throwable.class.getMethod(buildString((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null).invoke(e, (Object[]) null);
				} catch (Throwable e2) {
					Throwable inner = e2.getCause();
					if (inner != null) throw inner;
					throw e2;
				}
				if (cause != null) throw cause;
				throw e;
			}
			int last = stateB;
			int t = (last & 0x3f) + (last | 0x3f);
			stateA = t % 128;
			if (t % 2 == 0) return out;
			throw null;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	public SecureStringDecoder() {
		multiAuthEnabled = false;
	}

	public static void initAlphabet() {
		seedChar = '\u0005';
		alphabet = new char[]{};
		roundKeys = new int[]{};
	}

	public static void initSentinel() {
		keyTable = new byte[]{};
		sentinel = 195;
	}

	private byte[] allocTable() {
		try {
			{int c = stateB; int x = c & 0x25; int y = x + (c ^ 0x25 | x); stateA = y % 128;}
			byte[] buffer = new byte[1024];
			System.arraycopy("".getBytes("ISO-8859-1"), 0, buffer, 0, buffer.length);
			{int c = stateA; int t = (c ^ 0x45) + ((c & 0x45) << 1); stateB = t % 128;}
			return buffer;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	private byte[] allocSeed() {
		{int c = stateB; int t = (c ^ 0xf) + ((c & 0xf) << 1); stateA = t % 128;}
		byte[][] buf = {};
		{int c = stateA; int t = (c & 1) + (c | 1); stateB = t % 128;}
		int i = 0;
		int len = 0;
		while (true) {
			if (i >= 6) {
				byte[] seed = new byte[len];
				{int c = stateB; int x = c & 0x59; int y = c ^ 0x59 | x; int w = (x ^ y) + ((y & x) << 1); stateA = w % 128;}
				int j = 0;
				int offset = 0;
				while (true) {
					if (j >= 6) {
						int c = stateA;
						int x = c & 0x59;
						int w = ((c ^ 0x59 | x) << 1) - ((c | 0x59) & ~x);
						stateB = w % 128;
						if (w % 2 != 0) return seed;
						throw null;
					}
					{int c = stateB; int t = (c ^ 0x40) + ((c & 0x40) << 1) - 0 - 1; stateA = t % 128;}
					byte[] part = buf[j];
					System.arraycopy(part, 0, seed, offset, part.length);
					int size = -(-buf[j].length);
					offset = offset - ((size | 0xffffffff) & ~(size & ~0)) - 1;
					int low = j & 1;
					int rest = -(-(j ^ 1 | low));
					j = ((rest & low) << 1) + (low ^ rest);
					{int t = stateB + 109 - 1; int u = (t & ~0) + (t | 0xffffffff); stateA = u % 128;}
				}
			}
			int c = stateA;
			{int t = (c & 0x54) + (c | 0x54) - 0 - 1; stateB = t % 128;}
			int size = -(-buf[i].length);
			int sum = len - ~-(~size & ~0 | size & 0) - 1;
			len = (sum | 0xffffffff) + (sum & ~0);
			int low = i & 1;
			int high = (i | 1) & ~low;
			int carry = -(-(low << 1));
			i = ((high | carry) << 1) - (high ^ carry);
			{int x = c & 0x1d; int w = ((c ^ 0x1d | x) << 1) - ~-((c | 0x1d) & ~x) - 1; stateB = w % 128;}
		}
	}

	private byte[] allocTemp() {
		try {
			int c = stateB;
			int t = ((c | 0x34) << 1) - (c ^ 0x34);
			int u = (t & ~0) + (t | 0xffffffff);
			stateA = u % 128;
			if (u % 2 == 0) {
				byte[] buffer = new byte[1024];
				System.arraycopy("".getBytes("ISO-8859-1"), 0, buffer, 0, buffer.length);
				return buffer;
			}
			byte[] buffer = new byte[1024];
			System.arraycopy("".getBytes("ISO-8859-1"), 0, buffer, 0, buffer.length);
			throw null;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	private byte[] allocBlock() {
		try {
			{int c = stateA; int t = c & 0x71; int z = -(-(c ^ 0x71 | t)); int w = (t & z) + (z | t); stateB = w % 128;}
			byte[] buffer = new byte[1024];
			System.arraycopy("".getBytes("ISO-8859-1"), 0, buffer, 0, buffer.length);
			int c = stateA;
			int t = c & 0x25;
			int z = t - ~(c ^ 0x25 | t) - 1;
			stateB = z % 128;
			if (z % 2 != 0) return buffer;
			throw null;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	private byte[] allocKeyBlock() {
		try {
			int c = stateA;
			int t = c & 0x3f;
			int z = t - ~-(-(c ^ 0x3f | t)) - 1;
			stateB = z % 128;
			if (z % 2 != 0) {
				byte[] buffer = new byte[688];
				System.arraycopy("".getBytes("ISO-8859-1"), 0, buffer, 0, buffer.length);
				return buffer;
			}
			byte[] buffer = new byte[688];
			System.arraycopy("".getBytes("ISO-8859-1"), 0, buffer, 0, buffer.length);
			throw null;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	private static String buildString(short k0, byte k1, byte k2) {
		int size = 8 - k0 * 2;
		int k = 103 - k2 * 3;
		int idx = 4 - k1 * 2;
		byte[] key = keyTable;
		byte[] out = new byte[size];
		int len = -1;
		int last = size - 1;
		if (key == null) {
			len = -1;
			k = idx++ + last - 9;
		}
		while (true) {
			len++;
			out[len] = (byte) k;
			if (len == last) {
				return new String(out, 0);
			}
			byte delta = key[idx];
			idx++;
			k = k + delta - 9;
		}
	}

	// throws a checked throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
