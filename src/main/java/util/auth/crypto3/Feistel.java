/*
 * Runs a Feistel network with a caller-chosen round count, sub-keys and s-boxes, and writes the
 * two whitened halves into output.
 */
package util.auth.crypto3;

/*************************************************************************/
/* Feistel Cipher
/*************************************************************************/
public class Feistel {

	public static void crypt(int left, int right, final boolean forward, final int rounds, final int[] subKeys, final int[][] sBoxes, final int[] output) {
		int mixed;

		// For decryption the key array is reversed in place for the rounds and reversed back
		// before output is written.
		if (!forward)
			reverse(subKeys);

		for (int round = 0; round < rounds; round++) {
			mixed = left ^ subKeys[round];
			left = right ^ roundFunction(mixed, sBoxes);
			right = mixed;
		}

		// The last two sub-keys whiten the halves; with 16 rounds, 18 sub-keys and the same
		// s-boxes, the output words equal the pair BlockCipher.process returns.
		final int whitenedLeft = left ^ subKeys[subKeys.length - 2];
		final int whitenedRight = right ^ subKeys[subKeys.length - 1];

		if (!forward)
			reverse(subKeys);

		// the halves are swapped on output
		output[0] = whitenedRight;
		output[1] = whitenedLeft;
	}

	private static int roundFunction(final int value, final int[][] boxes) {
		return ((boxes[0][value >>> 24] + boxes[1][(value >>> 16) & 0xFF]) ^ boxes[2][(value >>> 8) & 0xFF]) + boxes[3][value & 0xFF];
	}

	/* reverses the key schedule */
	private static void reverse(int[] keys) {
		for (int index = 0; index < keys.length / 2; index++) {
			final int tmp = keys[index];
			keys[index] = keys[keys.length - index - 1];
			keys[keys.length - index - 1] = tmp;
		}
	}

}
