package util.codec3;

import static org.junit.Assert.assertArrayEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class CodecVectorsTest {

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    /** RFC 4648 section 10 vectors, in the URL alphabet with '.' as padding. */
    @Test
    public void base64UrlEncodesRfc4648Vectors() {
        assertArrayEquals(ascii("Zg.."), CipherCodec.encodeBytes(ascii("f")));
        assertArrayEquals(ascii("Zm9vYg.."), CipherCodec.encodeBytes(ascii("foob")));
        assertArrayEquals(ascii("Zm9vYmFy"), CipherCodec.encodeBytes(ascii("foobar")));
        // 0xfb 0xff is "+/8=" in the standard alphabet.
        assertArrayEquals(ascii("-_8."), CipherCodec.encodeBytes(new byte[]{(byte) 0xfb, (byte) 0xff}));
    }

    @Test
    public void base64UrlDecodes() {
        assertArrayEquals(ascii("fooba"), CipherCodec.encodeRaw(ascii("Zm9vYmE.")));
        assertArrayEquals(new byte[]{(byte) 0xfb, (byte) 0xff}, CipherCodec.encodeRaw(ascii("-_8.")));
    }

    @Test
    public void hexEncodesAndDecodes() {
        assertArrayEquals(ascii("00ff10de"), StringCodec.encodeBytes(new byte[]{0, (byte) 0xff, 0x10, (byte) 0xde}));
        assertArrayEquals(new byte[]{(byte) 0xde, (byte) 0xad}, StringCodec.toBytes("DEad"));
    }
}
