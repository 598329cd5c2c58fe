package util.auth.sync;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DecryptingInputStream extends FilterInputStream {

    /* configuration */
    private final int blockSize;

    /* crypto state */
    private byte[]   block;
    private long[]   keyWords;
    private long[]   auxWords;
    private short    wordIndex;

    private int      pos;
    private int      limit;

    /** Single-byte look-ahead: {@code Integer.MAX_VALUE} before the first read, negative at end of stream. */
    private int peeked = Integer.MAX_VALUE;

    /* ─────────────────────  single-byte read  ───────────────────── */
    @Override
    public int read() throws IOException {
        ensureBlock();
        if (pos >= limit) {
            return -1;
        }
        return block[pos++] & 0xFF;
    }

    /* ─────────────────────  bulk read  ───────────────────── */
    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int end = off + len;
        for (int i = off; i < end; i++) {
            ensureBlock();
            if (pos >= limit) {
                return (i == off) ? -1 : len - (end - i);
            }
            b[i] = block[pos++];
        }
        return len;
    }

    /* ─────────────────────  ctor / initialisation  ───────────────────── */
    public DecryptingInputStream(
            InputStream in,
            int key1,
            int key2,
            short blockSize,
            int key3,
            int salt)
            throws IOException {
        super(in);

        /* configuration */
        this.blockSize = Math.min(Math.max(blockSize, 4), 8);
        this.block      = new byte[this.blockSize];
        this.keyWords   = new long[4];
        this.auxWords   = new long[4];
        this.pos        = this.blockSize;
        this.limit      = this.blockSize;

        /* crypto state */
        this.keyWords = KeySchedule.expandKey(key1 ^ salt, this.blockSize ^ salt);
        this.auxWords = KeySchedule.expandKey(key2 ^ salt, key3         ^ salt);
    }

    /**
     * Ensure that {@code block} holds a decrypted block, reading the next one
     * from the underlying stream once the current one is used up.
     * For the last block, {@code limit} is reduced by the padding count
     * stored in its final byte.
     *
     * @return {@code limit}
     */
    private int ensureBlock() throws IOException {
        if (peeked == Integer.MAX_VALUE) {
            peeked= in.read();
        }
        if (pos == blockSize) {
            block[0] = (byte)peeked;
            if (peeked < 0) {
                throw new IllegalStateException("unexpected block size");
            }
            int bytesRead = 1;
            int transfer;
            do {
                transfer = in.read(block, bytesRead, blockSize - bytesRead);
                if (transfer > 0) {
                    bytesRead += transfer;
                    if (bytesRead >= blockSize) break;
                } else {
                    break;
                }
            } while (true);
            if (bytesRead < blockSize) {
                throw new IllegalStateException("unexpected block size");
            }
            decryptBlock();
            peeked = in.read();
            pos    = 0;
            limit  = peeked < 0
                    ? blockSize - (block[blockSize - 1] & 0xFF)
                    : blockSize;
        }
        return limit;
    }

    /**
     * XOR the current block with the rolling keystream.
     */
    private void decryptBlock() {
        KeySchedule.mix(keyWords, auxWords, wordIndex);
        for (int i = 0; i < blockSize; i++) {
            block[i] ^= (keyWords[wordIndex] >> (i << 3) & 0xFFL);
        }
        wordIndex = (short) ((wordIndex + 1) % 4);
    }

    /**
     * Number of buffered plaintext bytes right now
     *
     * @throws IOException
     *             {@inheritDoc}
     */
    @Override
    public int available() throws IOException {
        ensureBlock();
        return limit - pos;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = 0;
        for (; skipped < n && read() != -1; skipped++) {
            /* nothing */
        }
        return skipped;
    }
}
