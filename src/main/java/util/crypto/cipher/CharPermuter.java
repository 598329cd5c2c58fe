package util.crypto.cipher;

public class CharPermuter {
    public static int counter;
    public static int index;
    public static final Object lock = new Object();

    // Up to four characters whose mask bit equals the given value fill the front slots; the others fill from index 4 on.
    public static char[] permute(long mask, char[] source, int limit) {
        int length = source.length;
        char[] out = new char[length];
        int firstIndex = 0;
        int secondIndex = 4;
        for (int i = 0; i < source.length; i++) {
            // This parses as (match && firstIndex < 4) || secondIndex >= length. Once the back
            // region is full, the remaining characters go to the front. For example, with length
            // 6, mask 0b11 and limit 1, characters 0 and 1 land in slots 0 and 1, characters 2 and
            // 3 in slots 4 and 5, and characters 4 and 5 in slots 2 and 3.
            if (((mask >>> i) & 1L) == limit && firstIndex < 4 || secondIndex >= length) {
                out[firstIndex] = source[i];
                firstIndex++;
            } else {
                out[secondIndex] = source[i];
                secondIndex++;
            }
        }
        return out;
    }
}
