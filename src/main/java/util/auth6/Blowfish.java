package util.auth6;

public class Blowfish {

    /**
     * <P>
     * The f function.
     * </P>
     *
     * @param x Function input.
     * @return Function output.
     */
    public static int f(int x) {

        int[][] sBoxes = BlowfishState.current.sBoxes;
        int a;
        int b;
        int c;
        int d;
        int y;

        d = x & 0x00FF;
        x >>>= 8;
        c = x & 0x00FF;
        x >>>= 8;
        b = x & 0x00FF;
        x >>>= 8;
        a = x & 0x00FF;
        y = sBoxes[0][a]
                + sBoxes[1][b];
        y = y ^ sBoxes[2][c];
        y = y + sBoxes[3][d];
        return y;

    }

    public static void reverse(int[] array) {
        for (int i = 0; i < array.length / 2; i++) {
            int temp = array[i];
            array[i] = array[array.length - i - 1];
            array[array.length - i - 1] = temp;
        }
    }

    /**
     * <P>
     * Runs the 16 rounds over a 64-bit block held in four chars, in place.
     * With encrypt false the subkeys are used in reverse order.
     * </P>
     *
     * @return The two output halves.
     */
    public static int[] crypt(char[] block, int[] pData, boolean encrypt) {

        int Xl;
        int Xr;
        Xl = block[0];
        Xl = (int) Xl << 16;
        Xl += block[1];
        Xr = block[2];
        Xr = (int) Xr << 16;
        Xr += block[3];

        if (!encrypt)
            reverse(pData);

        int temp;

        for (int i = 0; i < 16; i++) {
            Xl = Xl ^ pData[i];
            temp = Xl;
            Xl = (Xr ^ f(Xl));
            Xr = temp;
        }
        Xl = Xl ^ pData[16];
        Xr = Xr ^ pData[17];

        int[] result = {Xr, Xl};
        block[0] = (char) (Xr >>> 16);
        block[1] = (char) (Xr);
        block[2] = (char) (Xl >>> 16);
        block[3] = (char) (Xl);

        if (!encrypt)
            reverse(pData);

        return result;

    }

}
