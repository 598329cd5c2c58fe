/*
 * Wraps an input stream and keeps a running total of the bytes delivered by reads and skips. mark
 * saves the current total, and reset rewinds the total together with the underlying stream, so the
 * count stays in line with the stream position. Every overriding method is synchronized on the
 * instance, which keeps count and markedCount consistent across threads. The static counters are
 * shared by all instances, and some of their values make a call throw.
 */
package util.a.y.ah;

import android.view.ViewConfiguration;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import util.auth.sync.StateHolderRe;

/**
 * Stream wrapper that counts the number of bytes read or skipped; reset
 * returns the count to the one at the last mark.
 */
public class CountingInputStream extends FilterInputStream {

  /**
   * Bytes returned or skipped since construction, adjusted back on reset.
   */
  private long count = 0;
  /**
   * Snapshot of count taken at the last mark, restored by reset.
   */
  private long markedCount = 0;

  public CountingInputStream(InputStream in) {
    super(in);
  }

  @Override
  public synchronized int read(byte[] b, int off, int len) throws IOException {
    int ret = super.read(b, off, len);
    // A return of -1 at end of stream, or 0 for a zero-length request, leaves the count unchanged.
    if (ret > 0) {
      counter = (lastResult + 39) % 128;
      count += ret;
      lastResult = (counter + 47) % 128;
    }
    return ret;
  }

  @Override
  public synchronized int read() throws IOException {
    int ret = super.read();
    // The single-byte read returns -1 at end of stream, and that is not counted.
    if (ret >= 0) {
      counter = (lastResult + 11) % 128;
      count++;
      lastResult = (counter + 109) % 128;
    }
    int n = counter + 27;
    lastResult = n % 128;
    if (n % 2 != 0) throw null;
    return ret;
  }

  @Override
  public synchronized void mark(int readlimit) {
    int n = lastResult + 47;
    counter = n % 128;
    super.mark(readlimit);
    // The snapshot is taken after the wrapped stream records its mark, so the saved total matches
    // the marked position.
    markedCount = count;
    if (n % 2 != 0) {
      int m = counter + 67;
      lastResult = m % 128;
      if (m % 2 == 0) return;
    }
    throw null;
  }

  @Override
  public synchronized void reset() throws IOException {
    int n = counter + 77;
    lastResult = n % 128;
    boolean supported = markSupported();
    if (n % 2 != 0) {
      int trap = 91 / 0;
    }
    // The count is rewound only when the wrapped stream supports marks. Otherwise an IOException
    // is thrown and the count is left as it was.
    if (supported) {
      super.reset();
      count = markedCount;
      int m = counter + 107;
      lastResult = m % 128;
      if (m % 2 != 0) {
        int trap = 45 / 0;
      }
    } else {
      throw new IOException(decode("", 18 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern());
    }
  }

  @Override
  public synchronized long skip(long n) throws IOException {
    // The wrapped stream may skip fewer than n bytes, so only the amount actually skipped is
    // added.
    long ret = super.skip(n);
    if (ret > 0) {
      int c = counter;
      lastResult = (c + 27) % 128;
      count += ret;
      lastResult = (c + 123) % 128;
    }
    return ret;
  }

  /**
   * Returns the number of bytes read or skipped so far.
   */
  public synchronized long getCount() {
    int c = lastResult;
    int n = c + 63;
    counter = n % 128;
    if (n % 2 != 0) {
      long ret = count;
      c += 59;
      counter = c % 128;
      if (c % 2 != 0) return ret;
    }
    throw null;
  }

  // Opaque-predicate counters; some values end in a deliberate exception.
  private static int counter;
  private static int lastResult = 0;
  // Key words of the TEA-style string cipher.
  private static char k2 = (char)0xccca;
    private static char k0 = (char)0x6bf0;
    private static char k1 = (char)0x2ee9;
    private static char k3 = (char)0x1dfa;

    /**
     * Works on the input two chars at a time. Each pair goes through 16 rounds that subtract
     * key-mixed terms from each half, starting from sum 0xe388 and lowering it by 0x9e37 every
     * round. The input length must be even. The loop index lives in the shared static
     * StateHolderRe.valueOf, so the lock on StateHolderRe.values keeps concurrent callers from
     * moving each other's index.
     */
    private static String decode(String arg, int length)
    {
      char []d = arg != null? arg.toCharArray(): null;
      char []v = new char[2];
    synchronized (StateHolderRe.values)
    {
     char[] rd = new char[d.length];
     for (StateHolderRe.valueOf = 0; StateHolderRe.valueOf < d.length; StateHolderRe.valueOf += 2)
      {
        v[0] = d[StateHolderRe.valueOf + 0];
        v[1] = d[StateHolderRe.valueOf + 1];
        int sum = 0xe388;
        for (int bi = 0; bi < 16; bi++)
        {
          v[1] -= (v[0] + sum) ^ (v[0] << 4) + k0 ^ (v[0] >>> 5) + k1;
          v[0] -= (v[1] + sum) ^ (v[1] << 4) + k2 ^ (v[1] >>> 5) + k3;
          sum -= 0x9e37;
        }
        rd[StateHolderRe.valueOf + 0] = v[0];
        rd[StateHolderRe.valueOf + 1] = v[1];
      }
          // Only the first length chars of the result are kept, so length must not exceed the
          // input length.
          return new String(rd, 0, length);
    }
    }
  
  static {
    counter = 1;
  }
  
}
