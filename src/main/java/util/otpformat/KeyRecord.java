package util.otpformat;

import util.entry.Key2;
import util.idp.entries.ModeHost;

/**
 * Base of the keyed primitives: a tag, a name, a format code, the value's offset and length in
 * the signed data, and the {@link ModeHost.Mode} that makes bytes of the value.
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

    @Override
    public byte[] encode(String text) {
        return mode.encode(text);
    }
}
