/*
 * Mixes one block char with a carry entry: the remainder modulo 65535 replaces a block char, and
 * the quotient becomes the new carry.
 */
package util.auth.crypto4;

public class CharMixer {

    public static void mix(char[] block, char[] intBabel, int offset) {
        char bj = intBabel[(offset + 2) % 4];
        char bi = (char) (((block[offset % 4] * 32718) + bj) % 65535);

        char bi2 = (char) (((block[(offset + 3) % 4] * 32718) + bj) / 65535);

        intBabel[(offset + 3) % 4] = bi2;
        block[(offset + 3) % 4] = bi;
    }

}
