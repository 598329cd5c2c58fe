/*
 * Undoes 16 TEA-style rounds in place on two chars, with all arithmetic wrapping at 16 bits.
 */
package util.auth6;

public class TeaCipher {
    public static void decipher(char[] d, char k1, char k2, char k3, char k4) {
        // 16 * 40503 mod 65536 equals 58224, so sixteen subtractions bring total back to 0.
        char total = 58224;

        int i = 0;
        while (i < 16) {
            d[1] -= ((d[0] + total) ^ ((d[0] << 4) + k3) ^ ((d[0] >>> 5) + k4));
            d[0] -= ((d[1] + total) ^ ((d[1] << 4) + k1) ^ ((d[1] >>> 5) + k2));
            i++;
            total -= 40503;
        }
    }
}
