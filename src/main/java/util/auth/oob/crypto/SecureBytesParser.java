package util.auth.oob.crypto;

import java.io.UnsupportedEncodingException;

import util.auth.crypto.SecureBytes;
import util.io2.SecureByteArray;

/**
 * Reads a JSON string value into a secure byte array in the given charset.
 */
public final class SecureBytesParser {

    private SecureBytesParser() {
    }

    public static SecureByteArray parse(String text, String charsetName) throws UnsupportedEncodingException {
        return new SecureBytes(text.getBytes(charsetName), true);
    }
}
