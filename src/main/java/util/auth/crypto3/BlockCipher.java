/*
 * Encrypts or decrypts one 64-bit block held as four 16-bit chars, using 16 rounds, two whitening
 * sub-keys and the four s-boxes of CipherTables.instance.
 */
package util.auth.crypto3;

import util.crypto.cipher.CipherTables;

/*************************************************************************/
/* 分组密码 Block Cipher
/*  1. 解密是逆向执行的
/*************************************************************************/
public class BlockCipher {

	/* 对一个分组执行16轮运算 Process one block in 16 rounds; the sub-keys are reversed when not forward */
	public static int[] process(final char[] block, final int[] subKeys, final boolean forward) {
		// Each half packs two chars with the high word first; a char fits in 16 bits, so + acts
		// like |.
		int left = ((block[0] << 16) + block[1]), right = ((block[2] << 16) + block[3]);

		if (!forward) {
			// Decryption reverses all 18 sub-keys in place, which puts them in reverse round order
			// and swaps the whitening pair; the second reverse restores the caller's order before
			// return.
			reverse(subKeys);
		}

		int mixed;
		for (int round = 0; round < 16; round++) {
			mixed = left ^ subKeys[round];
			left = right ^ roundFunction(mixed);
			right = mixed;
		}

		final int outRight = left ^ subKeys[16];
		left = right ^ subKeys[17];

		final int result[] = {left, outRight};

		// write the result back into the block
		block[0] = (char) (left >>> 16);
		block[1] = (char) left;
		block[2] = (char) (outRight >>> 16);
		block[3] = (char) outRight;

		if (!forward) {
			reverse(subKeys);
		}

		return result;
	}

	public static int roundFunction(final int value) {
		return ((CipherTables.instance.sboxes[0][value >>> 24] + CipherTables.instance.sboxes[1][(value >>> 16) & 0xFF]) ^ CipherTables.instance.sboxes[2][(value >>> 8) & 0xFF]) + CipherTables.instance.sboxes[3][value & 0xFF];
	}

	// 逆向key
	public static void reverse(int[] keys) {
		for (int index = 0; index < (keys.length / 2); index++) {
			final int temp = keys[index];
			keys[index] = keys[keys.length - index - 1];
			keys[keys.length - index - 1] = temp;
		}

	}
}
