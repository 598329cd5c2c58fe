package util.oob.message;

import util.message.AuthInput;

/**
 * Base of the messages sent in answer to a received one: they carry its message and provider IDs.
 */
public abstract class MailEntity extends AbstractOobMessage implements AuthInput {

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }
}
