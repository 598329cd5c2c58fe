package util.auth6;

public class BlowfishCore {

    /**
     * Blowfish F function over the four S-boxes, each having 256 elements.
     */
    private static int f(int X, int[][] S1) {

        int a;
        int b;
        int c;
        int d;
        int y;

        d = X & 0x00FF;
        X >>>= 8;
        c = X & 0x00FF;
        X >>>= 8;
        b = X & 0x00FF;
        X >>>= 8;
        a = X & 0x00FF;
        y = S1[0][a] + S1[1][b];
        y ^= S1[2][c];
        y += S1[3][d];

        return y;

    }

    private static void reverse(int[] pData) {
        for (int i = 0; i < pData.length / 2; i++) {
            int temp = pData[i];
            pData[i] = pData[pData.length - i - 1];
            pData[pData.length - i - 1] = temp;
        }
    }

    /**
     * Runs the given number of rounds; the last two subkeys whiten the output halves,
     * which are written to ciphertext.
     */
    public static void encryptBlock(int Xl, int Xr, boolean encrypt, int rounds, int[] pData, int[][] Sboxes, int[] ciphertext) {
        if (!encrypt) {
            // decrypt
            reverse(pData);
        }

        int temp;
        for (int i = 0; i < rounds; i++) {
            Xl = Xl ^ pData[i];
            temp = Xl;
            Xl = (Xr ^ f(Xl, Sboxes));
            Xr = temp;
        }
        Xl = Xl ^ pData[pData.length - 2];
        Xr = Xr ^ pData[pData.length - 1];

        if (!encrypt) {
            // decrypt
            reverse(pData);
        }
        ciphertext[0] = Xr;
        ciphertext[1] = Xl;
    }
}
