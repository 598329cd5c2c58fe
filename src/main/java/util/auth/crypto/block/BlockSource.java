package util.auth.crypto.block;

/**
 * The pseudo-random function a key is derived with: the MAC algorithm
 * ({@link util.crypto2.BlockProcessor}) and the size of the blocks it gives. The SDK's own
 * choice is not in the tree; both sources stand here as HMAC-SHA256.
 */
public enum BlockSource {
    INSTANCE("HmacSHA256", 32),
    DEFAULT("HmacSHA256", 32);

    private final String key;

    private final int blockSize;

    BlockSource(String key, int blockSize) {
        this.key = key;
        this.blockSize = blockSize;
    }

    /** The name of the MAC algorithm. */
    public String key() {
        return key;
    }

    /** The size in bytes of one block of derived key. */
    public int blockSize() {
        return blockSize;
    }
}
