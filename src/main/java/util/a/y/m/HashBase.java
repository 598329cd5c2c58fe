package util.a.y.m;

public abstract class HashBase implements Digest {
    /**
     * internal buffer
     */
    private byte[] buffer = new byte[4];
    /**
     * buffer offset
     */
    private int bufferPos = 0;
    /**
     * 64-bit number of bytes hashed
     */
    private long length;

    /**
     * Update the message digest with a single byte.
     *
     * @param input the input byte to be entered.
     */
    public void absorb(byte input) {
        buffer[bufferPos++] = input;
        if (bufferPos == buffer.length) {
            processBlock(buffer, 0);
            bufferPos = 0;
        }
        length++;
    }

    /**
     * @param in    the array containing the input message
     * @param inOff the index in the array at which to start
     * @param len   the length of data to be updated
     */
    @Override
    public void update(byte[] in, int inOff, int len) {
        // Tops up a partly filled buffer first, so whole blocks are only read directly from input
        // when the buffer is empty.
        while (bufferPos != 0 && len > 0) {
            absorb(in[inOff]);

            inOff++;
            len--;
        }
        // Strictly greater, so a final exact block goes through absorb, which processes it when
        // the buffer fills. For example, with bufferPos 1 and len 10: three bytes are absorbed,
        // one block is processed directly, and three are left buffered.
        while (len > buffer.length) {
            processBlock(in, inOff);

            inOff += buffer.length;
            len -= buffer.length;
            // Direct blocks skip absorb, so the byte count must be advanced here.
            length += buffer.length;
        }

        while (len > 0) {
            absorb(in[inOff]);

            inOff++;
            len--;
        }
    }

    /**
     * Processes one buffer-sized block of input
     * starting at inOff
     */
    public abstract void processBlock(byte[] input, int inOff);

    @Override
    public int getBlockSize() {
        int blockSize;
        blockSize = 92;
        return blockSize;
    }

    /**
     * Finishes processing once padding and
     * length have been added
     */
    public abstract void compress();

    /**
     * Append the length of the message as a 64-bit integer to
     * the internal buffer
     *
     * @param bitCount message bit length
     */
    public abstract void appendLength(long bitCount);

    /**
     * Performs inline padding for the message before
     * compression
     */
    public void pad() {
        long bitCount;
        // Taken before padding is absorbed, so the padding bytes are not counted. Bytes are
        // converted to bits.
        bitCount = length << 3;
        absorb((byte) 128);

        // Zero-fills until the buffer flushes. This runs nothing if the 128 byte itself completed
        // a block.
        while (bufferPos != 0)
            absorb((byte) 0);

        appendLength(bitCount);

        compress();
    }

    @Override
    public void reset() {
        int x;
        // Clears only this class's counters and buffer.
        length = 0;

        bufferPos = 0;

        for (x = 0; x < buffer.length; ++x) {
            buffer[x] = 0;
        }
    }
}
