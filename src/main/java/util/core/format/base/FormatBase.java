package util.core.format.base;

import com.welrotec.idp.mobile.otp.dsformatting.DsDataFormatException;

import util.entry.Token;
import util.io2.SecureString;

/**
 * Base of the ready-made-data primitives: a tag, a name and the bounds of the value's length
 * (-1: no bound).
 */
public abstract class FormatBase implements Token {

    private final int tag;
    private final String name;
    private final int minLength;
    private final int maxLength;

    protected FormatBase(int tag, String name, int minLength, int maxLength) {
        this.tag = tag;
        this.name = name;
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    /** Throws {@link DsDataFormatException} when the value's length is out of bounds. */
    public void assertInputData(SecureString text) {
        int length = text.stringLength();
        if ((minLength >= 0 && length < minLength) || (maxLength >= 0 && length > maxLength)) {
            throw new DsDataFormatException("%s: length %d not in %d..%d", name, length, minLength, maxLength);
        }
    }

    @Override
    public int getTag() {
        return tag;
    }

    @Override
    public String getDescription() {
        return name;
    }
}
