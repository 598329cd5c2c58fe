package util.msp;

import java.util.List;

/**
 * An MSP frame split into its fields, in frame order.
 */
public class MspFrame {
    private final int version;
    private final List<DataValue> fields;

    public MspFrame(int version, List<DataValue> fields) {
        this.version = version;
        this.fields = fields;
    }

    public int getVersion() {
        return version;
    }

    public List<DataValue> getFields() {
        return fields;
    }
}
