/*
 * Splits chars by the bits of bit: a char whose bit is set takes the next of slots 0 to 3, others
 * take slots from 4 on, each side keeps input order, and a full side spills into the other.
 */
package util.cipher;

public class CharPermuter {

    public static char[] permute(long bit, char[] chars) {
        int mid = 4;
        char[] result = new char[chars.length];
        int a = 0;
        int b = mid, len = result.length;
        for (int i = 0; i < chars.length; i++) {
            if ((bit >>> i & 1) == 1 && a < mid || b >= len) {
                result[a++] = chars[i];
            } else {
                result[b++] = chars[i];
            }
        }
        return result;
    }
}
