package util.auth.crypto;

import java.io.UnsupportedEncodingException;

import util.io2.SecureString;

/**
 * The secure container for text: the bytes of a string in a named encoding (UTF-8 unless
 * given), wiped on request like {@link SecureBytes}.
 */
public class ByteBlob extends SecureBytes implements SecureString {

    private static final String DEFAULT_ENCODING = "UTF-8";

    private final String encoding;

    public ByteBlob(byte[] src, boolean destroySrc) {
        this(src, DEFAULT_ENCODING, destroySrc);
    }

    public ByteBlob(byte[] src, String encoding, boolean destroySrc) {
        super(src, destroySrc);
        this.encoding = encoding == null ? DEFAULT_ENCODING : encoding;
    }

    public ByteBlob(String text) {
        this(text, DEFAULT_ENCODING);
    }

    public ByteBlob(String text, String encoding) {
        this(getBytes(text, encoding), encoding, true);
    }

    /** The name of the encoding the bytes are read in. */
    public String values() {
        return encoding;
    }

    @Override
    public SecureString copy() {
        return new ByteBlob(this.values, encoding, false);
    }

    @Override
    public int stringLength() {
        return toString().length();
    }

    @Override
    public String toString() {
        try {
            return new String(this.values, encoding);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] getBytes(String text, String encoding) {
        try {
            return text.getBytes(encoding == null ? DEFAULT_ENCODING : encoding);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
