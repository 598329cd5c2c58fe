package util.auth.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import util.io2.SecureByteArray;

public class SecureBytesTest {

    /** The container copies and wipes its source when asked; wipe() zeroes only its own bytes. */
    @Test
    public void wipeZeroesTheContainerButNotItsCopy() {
        byte[] source = {1, 2, 3, 4};
        SecureBytes bytes = new SecureBytes(source, true);
        SecureByteArray copy = bytes.copy();

        bytes.wipe();

        assertArrayEquals(new byte[4], source);
        assertArrayEquals(new byte[4], bytes.toByteArray());
        assertArrayEquals(new byte[]{1, 2, 3, 4}, copy.toByteArray());
    }

    /** "é" is two bytes in UTF-8 but one character; wiping leaves two NUL characters. */
    @Test
    public void textContainerReadsItsEncoding() {
        ByteBlob text = new ByteBlob("\u00e9");

        assertEquals(2, text.length());
        assertEquals(1, text.stringLength());
        assertEquals("\u00e9", text.copy().toString());

        text.wipe();
        assertEquals("\u0000\u0000", text.toString());
    }
}
