package util.crypto;

import android.text.TextUtils;
import util.auth4.AuthException;
import util.a.y.m.CbcCipher;
import util.a.y.m.KeyParameter;
import util.crypto.hash.impl.AuthChecker;
import util.auth.sync.SboxTables;

class SegmentCipher implements Decryptor {
    private static int[] roundKeys;

    private byte[] toBytes(int n) {
        // Big-endian encoding of the block counter
        byte[] bytes = new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n};
        return bytes;
    }

	static {
       initRoundKeys();
    }

    public static void initRoundKeys() {
        roundKeys = new int[]{};
    }

    public byte[] encryptBlock(byte[] secret, byte[] userKey, int blockIndex) {
        AuthChecker hash = new AuthChecker();
        CbcCipher aes = new CbcCipher(hash);
        byte[] res = new byte[aes.getOutputSize()];
        byte[] idx = toBytes(blockIndex);
        aes.init(new KeyParameter(secret));
        aes.update(idx, 0, 4);
        aes.update(userKey, 0, userKey.length);
        aes.doFinal(res, 0);
		return res;
    }

    @Override
    public byte[] expand(byte[] secret, byte[] userKey, int fileSize) throws AuthException {
		if (secret != null && secret.length >= 16 && userKey != null && userKey.length >= 1 && fileSize >= 1) {
			// Output is assembled from 32-byte blocks keyed by a 1-based counter; the last block may be partial
			int numBlocks = (int) Math.ceil(fileSize / 32.0);
			int lastLength = fileSize - (numBlocks - 1) * 32;
			byte[] result = new byte[fileSize];
			for (short i = 0; i < numBlocks; i++) {
				byte[] buffer = encryptBlock(secret, userKey, (short) (i + 1));
				int startIndex = i * 32;
				int copyLength = i == numBlocks - 1 ? lastLength : 32;
				System.arraycopy(buffer, 0, result, startIndex, copyLength);
			}
			return result;
		}
		throw new AuthException(2, decryptString(new int[]{}, TextUtils.getTrimmedLength("") + 49).intern());
    }

	public SegmentCipher() {
    }

    // Feistel-decrypts packed string data, two ints (four chars) per block
    private static String decryptString(int[] data, int length) {
        synchronized (SboxTables.lock) {
            char[] block = new char[4];
            char[] out = new char[data.length << 1];
            int[] keys = (int[]) roundKeys.clone();
            SboxTables.index = 0;
            while (true) {
                int position = SboxTables.index;
                if (position >= data.length) {
                    return new String(out, 0, length);
                }
                block[0] = (char) (data[position] >> 16);
                block[1] = (char) data[position];
                block[2] = (char) (data[position + 1] >> 16);
                block[3] = (char) data[position + 1];
                SboxTables.left = (block[0] << 16) + block[1];
                SboxTables.right = (block[2] << 16) + block[3];
                SboxTables.reverse(keys);
                for (int round = 0; round < 16; round++) {
                    SboxTables.left ^= keys[round];
                    SboxTables.right = SboxTables.sboxLookup(SboxTables.left) ^ SboxTables.right;
                    int swap = SboxTables.left;
                    SboxTables.left = SboxTables.right;
                    SboxTables.right = swap;
                }
                int swap = SboxTables.left;
                SboxTables.left = SboxTables.right;
                SboxTables.right = swap;
                SboxTables.right ^= keys[16];
                SboxTables.left ^= keys[17];
                block[0] = (char) (SboxTables.left >>> 16);
                block[1] = (char) SboxTables.left;
                block[2] = (char) (SboxTables.right >>> 16);
                block[3] = (char) SboxTables.right;
                SboxTables.reverse(keys);
                int outIndex = SboxTables.index;
                out[outIndex << 1] = block[0];
                out[(outIndex << 1) + 1] = block[1];
                out[(outIndex << 1) + 2] = block[2];
                out[(outIndex << 1) + 3] = block[3];
                SboxTables.index = outIndex + 2;
            }
        }
    }
}
