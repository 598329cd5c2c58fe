package util.auth.crypto3;

/***********************************************/
/* 32-bit integer arithmetic                   */
/***********************************************/
public class IntMath {

	/* 乘加运算 Returns factor * multiplier + addend */
	public static int multiplyAdd(int factor, int addend, int multiplier) {
		return factor * multiplier + addend;
	}

	/* 循环减一 Decrement modulo the divisor */
	public static int decMod(int value, int divisor) {
		return (value + divisor - 1) % divisor;
	}

	/* 整型数字的取除 */
	public static int divide(int dividend, int divisor) {
		return dividend / divisor;
	}

	/* 整型取余数求模运算 */
	public static int mod(int dividend, int divisor) {
		return dividend % divisor;
	}

}
