/*
 * Runs sixteen rounds of a TEA-style decryption over block[0] and block[1], using four 16-bit key
 * chars.
 */
package util.auth.crypto4;

public class CharBlockCipher {

    public static void process(char[] block, char k1, char k2, char k3, char k4) {
        char v0 = block[0];
        char v1 = block[1];
        // Equals 16 × delta mod 65536, the sum after sixteen rounds.
        char sum = 0xE370;
        char delta = 0x9E37;

        for (int i = 0; i < 16; i++) {
            v1 -= ((v0 << 4) + k3) ^ (v0 + sum) ^ ((v0 >>> 5) + k4);
            v0 -= ((v1 << 4) + k1) ^ (v1 + sum) ^ ((v1 >>> 5) + k2);
            sum -= delta;
        }

        block[0] = v0;
        block[1] = v1;
    }

}
