package util.message;

import util.api.OobMessage;
import util.contracts.Callback2;

/**
 * Fast Track view of a received message with a content of any type.
 */
public class GenericMessage extends AbstractMessageWrapper implements Callback2 {

    public GenericMessage(OobMessage message) {
        this.wrapped = message;
    }

    @Override
    public String getMessageMIMEType() {
        return this.wrapped.getMessageMIMEType();
    }

    @Override
    public Status getMessageType() {
        return Status.GENERIC;
    }
}
