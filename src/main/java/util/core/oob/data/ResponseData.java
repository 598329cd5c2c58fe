package util.core.oob.data;

import java.util.Map;

/**
 * What the out-of-band message server answers, as the SDK reads it.
 */
public final class ResponseData {

    private ResponseData() {
    }

    /**
     * The status every answer carries (code 0 is success), with the user information the server
     * sent.
     */
    public static class DataBlock {
        public int code;
        public String message;
        public Map<String, String> userInfo;
    }

    /**
     * The answer to a call that only reports its status.
     */
    public static class ResultRecord extends DataBlock {
    }

    /**
     * The answer to a registration: the client ID the server issued (its bytes), and whether
     * messages wait for the client.
     */
    public static class ErrorDetail extends DataBlock {
        public boolean value;
        public byte[] payload;
    }

    /**
     * The answer to a fetch: the message, if one was waiting, and whether more wait.
     */
    public static class RawMessage extends DataBlock {
        public boolean value;
        public OobMessageInfo info;
    }

    /**
     * The answer to an acknowledgment or send: whether more messages wait.
     */
    public static class KeyResult extends DataBlock {
        public boolean isSupported;
    }

    /**
     * The envelope of a fetched message.
     */
    public static class OobMessageInfo {
        public String messageId;
        public String providerId;
        public boolean acknowledgmentRequested;
        public long expirationDate;
        public Credentials credentials;
    }

    /**
     * The type ID and payload of a fetched message.
     */
    public static class Credentials {
        public String typeId;
        public byte[] payload;
    }
}
