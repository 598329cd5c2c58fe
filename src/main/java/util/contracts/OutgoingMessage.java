package util.contracts;

import java.io.UnsupportedEncodingException;

/**
 * A Fast Track message to be sent to the provider.
 */
public interface OutgoingMessage {

    enum Type {
        OTHER,
        DEFAULT,
        SRA_3,
        TIMED
    }

    String getMessageMIMEType() throws UnsupportedEncodingException;

    Type getMessageType();
}
