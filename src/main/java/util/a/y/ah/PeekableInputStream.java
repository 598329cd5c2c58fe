/*
 * Adapts an input stream so that end of input raises EOFException instead of returning -1, and
 * adds helpers for whole buffers and single bytes. A stored peeked value is handed out before the
 * source is read again. An optional remaining-byte limit in pending can cut the source short, and
 * readPending treats an exhausted limit as end of input. readFully and readBytes go through the
 * inherited array read, which calls read() for each byte. All instances share the static counters
 * that every method updates.
 */
package util.a.y.ah;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class PeekableInputStream extends InputStream {
    // Opaque-predicate counters; some values end in a deliberate exception.
    private static int counter = 1;
    private static int lastResult;
    private InputStream in;
    // Bytes still allowed from the source, or -1 for no limit.
    private int pending = -1;
    /**
     * When not null, this value is returned by the next read() and then cleared.
     */
    private Integer peeked;

    public PeekableInputStream(InputStream in) {
        this.in = in;
    }

    /**
     * Allocates a buffer of exactly size bytes and fills it through readFully, so a short source
     * ends in EOFException rather than a partly filled array.
     */
    public byte[] readBytes(int size) throws IOException {
        int n = counter + 65;
        lastResult = n % 128;
        byte[] b;
        if (n % 2 != 0) {
            b = new byte[size];
            readFully(b, 1, size);
        } else {
            b = new byte[size];
            readFully(b, 0, size);
        }
        return b;
    }

    /**
     * A pending of -1 means there is no limit. At 0 it reports end of input without touching the
     * source. Otherwise it takes one byte from the allowance before reading. For example, with
     * pending 2 the first two calls read from the source and the third returns -1.
     */
    private int readPending() throws IOException {
        int c = (lastResult + 97) % 128;
        counter = c;
        int limit = this.pending;
        if (limit != -1) {
            int n1 = (c + 31) % 128;
            lastResult = n1;
            if (limit == 0) {
                int n2 = c + 107;
                lastResult = n2 % 128;
                if (n2 % 2 == 0) {
                    return -1;
                }
                throw null;
            }
            this.pending = limit - 1;
            counter = (n1 + 123) % 128;
        }
        int b = this.in.read();
        counter = (lastResult + 63) % 128;
        return b;
    }

    @Override
    public int available() throws IOException {
        int c = counter;
        lastResult = (c + 89) % 128;
        int limit = this.pending;
        if (limit == -1) {
            int available = this.in.available();
            int n = counter + 89;
            lastResult = n % 128;
            if (n % 2 == 0) {
                return available;
            }
            throw null;
        }
        lastResult = (c + 27) % 128;
        int n2 = c + 111;
        lastResult = n2 % 128;
        if (n2 % 2 == 0) {
            return limit;
        }
        throw null;
    }

    @Override
    public void close() throws IOException {
        counter = (lastResult + 55) % 128;
        this.in.close();
        int n = counter + 109;
        lastResult = n % 128;
        if (n % 2 == 0) {
            return;
        }
        throw null;
    }

    @Override
    public int read() throws IOException {
        int c = (counter + 67) % 128;
        lastResult = c;
        int b;
        if (this.peeked != null) {
            b = this.peeked.intValue();
            this.peeked = null;
            lastResult = (counter + 13) % 128;
        } else {
            int n2 = c + 71;
            counter = n2 % 128;
            if (n2 % 2 == 0) {
                b = readPending();
                int trap = 96 / 0;
            } else {
                b = readPending();
            }
            counter = (lastResult + 111) % 128;
        }
        if (b == -1) {
            throw new EOFException();
        }
        int n3 = lastResult + 5;
        counter = n3 % 128;
        if (n3 % 2 != 0) {
            return b;
        }
        throw null;
    }

    /**
     * Repeats the array read until all len bytes have arrived, writing each chunk at off + len -
     * to, where to is the number of bytes still missing. For example, with off 0 and len 10, a
     * first read of 4 bytes makes the next read start at index 4 with 6 bytes to go. End of input
     * during the first byte of a chunk arrives as the EOFException from read().
     */
    public void readFully(byte[] b, int off, int len) throws IOException {
        int c = counter + 7;
        lastResult = c % 128;
        if (c % 2 == 0) {
            counter = (lastResult + 3) % 128;
            int to = len;
            while (to != 0) {
                counter = (lastResult + 69) % 128;
                int count = read(b, (off + len) - to, to);
                if (count == -1) {
                    throw new EOFException();
                }
                to -= count;
                lastResult = (counter + 83) % 128;
            }
            lastResult = (counter + 117) % 128;
            return;
        }
        throw null;
    }

    public byte readByte() throws IOException {
        counter = (lastResult + 87) % 128;
        // The byte is masked to 0 to 255 and then narrowed, so a read value of 200 becomes (byte)
        // -56.
        byte b = (byte) (read() & 255);
        int n = counter + 41;
        lastResult = n % 128;
        if (n % 2 == 0) {
            return b;
        }
        throw null;
    }
}
