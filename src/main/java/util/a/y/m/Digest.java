package util.a.y.m;

/**
 * Incremental hash: feed input with update any number of times, finish with doFinal, and call
 * reset to start over.
 */
public interface Digest {
    /**
     * @return the algorithm name
     */
    String getAlgorithm();

    /**
     * @return the size, in bytes, of the digest.
     */
    int getDigestSize();

    /**
     * @return the size, in bytes, of the internal buffer the digest works on.
     */
    int getBlockSize();

    /**
     * @param input  the input buffer
     * @param inOff  offset into the input buffer where the input starts
     * @param length the length of the input starting at inOff
     */
    void update(byte[] input, int inOff, int length);

    /**
     * close the digest, producing the final digest value.
     *
     * @param output the array the digest is to be copied into.
     * @param outOff the offset into the out array the digest is to start at.
     */
    int doFinal(byte[] output, int outOff);

    /**
     * Reset the digest back to its initial state.
     */
    void reset();
}
