package util.flow;

/**
 * The data that binds a token to this device. The default source adds no data of its own.
 */
public class DeviceFingerprintSource {
    public static final DeviceFingerprintSource DEFAULT_SOURCE = new DeviceFingerprintSource(new byte[0]);

    private final byte[] fingerprintData;

    public DeviceFingerprintSource(byte[] fingerprintData) {
        this.fingerprintData = fingerprintData;
    }

    public byte[] getFingerprintData() {
        return fingerprintData.clone();
    }
}
