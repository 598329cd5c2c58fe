package util.enumswitch;

import java.util.HashMap;
import java.util.Map;

import util.flow.DeviceFingerprintSource;
import util.io2.SecureBytesFactory;
import util.io2.SecureString;
import util.provider.ProviderConfig;

/**
 * Converts the out-of-band layer's results and inputs to and from the Fast Track ones. The Fast
 * Track codes and messages are the out-of-band ones, passed on unchanged.
 */
public final class ErrorMapper {

    private ErrorMapper() {
    }

    public static int mapCode(int code) {
        return code;
    }

    public static int toErrorType(int code) {
        return code;
    }

    public static String mapMessage(int code, String message) {
        return message;
    }

    public static String toErrorMessage(int code, String message) {
        return message;
    }

    public static String formatMessage(int code, String message) {
        return message;
    }

    /**
     * The caller's headers as secure strings, under the same keys.
     */
    public static Map<String, SecureString> buildAuthInput(SecureBytesFactory factory, Map<String, String> headers) {
        Map<String, SecureString> input = new HashMap<String, SecureString>();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            input.put(header.getKey(), factory.fromString(header.getValue()));
        }
        return input;
    }

    /**
     * The binding config of a device fingerprint source: the source's data as the custom data.
     */
    public static ProviderConfig getInstance(DeviceFingerprintSource source) {
        return new ProviderConfig(source.getFingerprintData());
    }
}
