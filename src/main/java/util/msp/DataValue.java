package util.msp;

import util.auth.crypto.ByteBlob;
import util.io2.SecureString;

/**
 * One field of an MSP frame: its tag and its value bytes.
 */
public class DataValue {
    private final int tag;
    private final byte[] value;

    public DataValue(int tag, byte[] value) {
        this.tag = tag;
        this.value = value;
    }

    public int getTag() {
        return tag;
    }

    /**
     * The value in a secure container: as text (UTF-8) or as its bytes.
     */
    public SecureString getValue() {
        return new ByteBlob(value, false);
    }
}
