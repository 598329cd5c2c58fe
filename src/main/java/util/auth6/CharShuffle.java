/*
 * Partitions a char array by the low bits of nums, keeping the original order within each part:
 * chars whose bit equals zero fill the first four slots, and the others fill the slots from index
 * 4 onward.
 */
package util.auth6;

public class CharShuffle
{
    public static char[] shuffle(final long nums, final char[] value, final int zero) {
        final int size = value.length;
        final char[] buffer = new char[size];
        int starter = 0;
        int ender = 4;
        for (int c = 0; c < value.length; ++c) {
            // Once the back region reaches the end of the buffer, the remaining chars go to the
            // front.
            if (((nums >>> c) & 0x1L) == zero && starter < 4 || ender >= size) {
                buffer[starter] = value[c];
                ++starter;
            }
            else {
                buffer[ender] = value[c];
                ++ender;
            }
        }
        return buffer;
    }
}
