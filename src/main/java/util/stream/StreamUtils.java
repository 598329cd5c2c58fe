package util.stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 *	Provides convenience methods for byte-stream operations.
 */
public final class StreamUtils
{
    // Provides default buffer size.

    private static int bufferSize = 4096;

    /**
     *  Reads from the specified <code>InputStream</code>, and writes to the
     *  specified <code>OutputStream</code> until EOF is received.
     *
     * @param is The <code>InputStream</code> to read from.
     * @param os The <code>OutputStream</code> to write to.
     * 
     * @throws IOException if the stream cannot be read from, or written to.
     */
    
    public static void copy (InputStream is, OutputStream os)
        throws IOException
    {
        byte [] bytes = new byte [bufferSize];

        // Transfer is limited by buffer size.
        
        int count = bytes.length;

        // Transfer until EOF is reached.

        while (true)
        {
            int length = is.read (bytes, 0, count);

            if (length < 0)
            {
                break;
            }
            os.write (bytes, 0, length);
        }
    }

    /**
     * Fills the specified byte array.  If the array length exceeds what remains
     * in the stream, the array is filled as far as possible, and the stream is
     * read to its end.
     * 
     * @param is The stream to read from.
     * @param bytes The byte array to fill.
     * 
     * @return The number of bytes read.
     * 
     * @throws IOException if the input stream cannot read from the source.
     */

    public static int read (InputStream is, byte [] bytes) throws IOException
    {
        return readFully (is, bytes, 0, bytes.length);
    }

    /**
     * Reads all remaining bytes from the specified input stream, and places them
     * into a single byte array.  This is potentially inefficient for large 
     * InputStreams.
     * 
     * @param is The stream to read from.
     * 
     * @return The byte array of stream bytes.
     * 
     * @throws IOException if the stream cannot be read from, or written to.
     */

    public static byte [] read (InputStream is) throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream ();

        copy (is, baos);

        return baos.toByteArray ();
    }
    
    /**
     * Fills, or partially fills, the specified byte array region, indicated
     * from offset, to offset + length.  If the requested length exceeds what
     * remains in the stream, the array is filled as much as possible.
     * 
     * @param is The input stream to fill the array from.
     * @param bytes The byte array to fill.
     * @param offset The offset into the byte array.
     * @param length The length of the byte array region to fill.
     * 
     * @return The number of bytes read.
     * 
     * @throws IOException if the input stream cannot read from the source.
     */
    
    public static int readFully (InputStream is, 
                                 byte []     bytes, 
                                 int         offset, 
                                 int         length)
        throws IOException
    {
        int total = 0;
        
        while (total < length)
        {
            int size = is.read (bytes, offset + total, length - total);
            
            if (size < 0)
            {
                break;
            }
            total += size;
        }
        return total;
    }
}
