/*
 * Wraps a verification Message and forwards its MIME type. getMessageType returns
 * TRANSACTION_VERIFY whatever the wrapped content.
 */
package util.message;

import util.contracts.Listener;
import util.messaging.Message;

/**
 * Fast Track view of a received transaction verify request.
 */
public class VerifyMessage extends AbstractMessageWrapper implements Listener {

    public VerifyMessage(Message message) {
        this.wrapped = message;
    }

    @Override
    public String getMessageMIMEType() {
        return this.wrapped.getMessageMIMEType();
    }

    @Override
    public Status getMessageType() {
        return Status.TRANSACTION_VERIFY;
    }
}
