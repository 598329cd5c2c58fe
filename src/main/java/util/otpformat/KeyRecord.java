package util.otpformat;

import java.nio.charset.StandardCharsets;

import util.entry.Key2;
import util.idp.entries.ModeHost;

/**
 * Base of the keyed primitives: a tag, a name, a format code, the value's offset and length and
 * its {@link ModeHost.Mode}.
 */
public abstract class KeyRecord implements Key2, ModeHost {

    private final int tag;
    private final String name;
    private final int formatCode;
    private final int offset;
    private final int length;
    private final ModeHost.Mode mode;

    protected KeyRecord(int tag, String name, int formatCode, int offset, int length, ModeHost.Mode mode) {
        this.tag = tag;
        this.name = name;
        this.formatCode = formatCode;
        this.offset = offset;
        this.length = length;
        this.mode = mode;
    }

    @Override
    public int getTag() {
        return tag;
    }

    @Override
    public String getDescription() {
        return name;
    }

    @Override
    public Key2.Kind getInputFormat() {
        return Key2.Kind.NUMERIC;
    }

    /** The value's characters (digits or letters and digits) as US-ASCII bytes. */
    @Override
    public byte[] encode(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }
}
