package util.auth6;

/**
 * Holds the S-boxes that {@link Blowfish#f(int)} reads.
 */
public class BlowfishState {

    public static BlowfishState current;

    public int[][] sBoxes;
}
