/*
 * Contract for a received message that must also be wipeable. Implementations report one of six
 * Status kinds, and reading the MIME type may fail with UnsupportedEncodingException.
 */
package util.message;

import java.io.UnsupportedEncodingException;
import java.util.Date;

import util.io2.Wipeable;

/**
 * A Fast Track view of a received out-of-band message.
 */
public interface IncomingMessage extends Wipeable {

    enum Status {
        NONE,
        GENERIC,
        TRANSACTION_VERIFY,
        TRANSACTION_SIGNING,
        OTHER,
        DEFAULT
    }

    String getMessageId();

    String getProviderId();

    Date getExpirationDate();

    boolean isAcknowledgmentRequested();

    String getMessageMIMEType() throws UnsupportedEncodingException;

    Status getMessageType();
}
