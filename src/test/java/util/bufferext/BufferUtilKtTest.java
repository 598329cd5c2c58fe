package util.bufferext;

import static org.junit.Assert.assertEquals;

import okio.Buffer;
import okio.ByteString;
import okio.Options;

import org.junit.Test;

public class BufferUtilKtTest {

    @Test
    public void readLineTakesTheLineAndItsEndingWithOrWithoutCarriageReturn() throws Exception {
        Buffer buffer = new Buffer().writeUtf8("first\r\nsecond\nrest");

        assertEquals("first", BufferUtilKt.readLine(buffer, buffer.indexOf((byte) '\n')));
        assertEquals("second", BufferUtilKt.readLine(buffer, buffer.indexOf((byte) '\n')));
        assertEquals("rest", buffer.readUtf8());
    }

    @Test
    public void selectBytesFindsTheOptionNothingOrATruncatedPrefix() {
        Options options = Options.of(ByteString.encodeUtf8("GET"), ByteString.encodeUtf8("POST"));

        assertEquals(1, BufferUtilKt.selectBytes(new Buffer().writeUtf8("POST /"), options, false));
        assertEquals(-1, BufferUtilKt.selectBytes(new Buffer().writeUtf8("PUT /"), options, false));
        assertEquals(-2, BufferUtilKt.selectBytes(new Buffer().writeUtf8("PO"), options, true));
    }
}
