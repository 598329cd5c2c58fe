package util.auth.sync;

public class CharPermuter {

    public static int offset = 0;

    public static int count = 0;

    public static final Object LOCK = new Object();

    /**
     * Reorders the characters according to the bit-mask: characters whose bit
     * equals {@code mode} fill the first four slots, the others follow from slot 4.
     * Once the tail is full, remaining characters go to the front cursor.
     *
     * @param bits  control word, one bit per character
     * @param data  characters to reorder
     * @param mode  0 versus 1 selector
     * @return      reordered characters
     */
    public static char[] permute(long bits, char[] data, int mode) {
        int n = data.length;
        char[] out = new char[n];
        int live = 0;          // write cursor for the “ALIVE” segment
        int dead = 4;          // write cursor for the “DEAD” segment (skip first 4 slots)
        for (int i = 0; i < data.length; i++) {
            boolean alive = ((bits >>> i) & 1L) == mode;
            if (alive && live < 4 || dead >= n) out[live++] = data[i];
            else                               out[dead++] = data[i];
        }
        return out;
    }

    public static int counter = 0;
    public static int index = 0;
    public static int position = 0;
    public static int seed = 0;
    public static int step = 0;
    public static int value = 0;
    public static final Object lock = LOCK;
}
