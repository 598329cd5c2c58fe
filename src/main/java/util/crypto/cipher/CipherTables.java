package util.crypto.cipher;

/**
 * The four S-boxes that the string tables' block ciphers read. Their data is blanked: the
 * tables stand here as the type the ciphers need, all zeros.
 */
public class CipherTables {

    public static final CipherTables instance = new CipherTables();

    public final int[][] sboxes = new int[4][256];
}
