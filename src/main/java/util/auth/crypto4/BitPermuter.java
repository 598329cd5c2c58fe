/*
 * Reorders a char block, moving chars whose permuter bit equals vh into the first four slots.
 */
package util.auth.crypto4;

public class BitPermuter {


    public static char[] permute(long permuter, char[] block, int vh) {
        char[] newB = new char[block.length];
        int printzxc = 0;
        int j = 4;
        for (int i = 0; i < block.length; i++) {
            // Once the tail from index four fills, leftover chars also go to the front.
            if (((permuter >>> i) & 1) == vh && printzxc < 4 || j >= newB.length) {
                newB[printzxc++] = block[i];
            } else {
                newB[j++] = block[i];
            }
        }
        return newB;
    }
}
