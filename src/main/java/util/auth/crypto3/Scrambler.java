/*
 * Each call updates one slot of a four-slot state and carry pair, picked by the round number.
 */
package util.auth.crypto3;

/*************************************************************************/
/* 加扰器 Scrambler
/*************************************************************************/
public class Scrambler {

	/* 计算下一轮的状态 Advance the scrambler state */
	public static void scramble(final char state[], final char carry[], final int round) {
		final int multiplier = 32718;
		final int product = state[round % 4] * multiplier;
		final char addend = carry[(round + 2) % 4];
		final char next = (char) ((product + addend) % 65535);
		final int target = (round + 3) % 4;
		// Reads the old state[target] before the next line overwrites it; 65535 * 32718 + 65535
		// stays below Integer.MAX_VALUE, so the sum cannot overflow.
		carry[target] = (char) ((state[target] * multiplier + addend) / 65535);
		state[target] = next;
	}

}
