package util.auth.crypto3;

/*************************************************************************/
/* 置换器 Permuter
/*************************************************************************/
public class Permuter {

	/*
	 * 获取下一轮次的密钥 Get the next round key -> permutation driven by the bits of the seed
	 */
	public static char[] permute(final long seed, final char keys[]) {
		int length = keys.length;
		int front = 0, back = 4;
		final char result[] = new char[length];

		// 种子的置位比特把对应字符放到前四位 set bits of the seed move characters into the first four slots
		for (int index = 0; index < keys.length; index++) {
			if ((((seed >>> index) & 1) == 1 && front < 4) || back >= result.length) {
				result[front] = keys[index];
				front++;
			} else {
				result[back] = keys[index];
				back++;
			}
		}

		return result;
	}
}
