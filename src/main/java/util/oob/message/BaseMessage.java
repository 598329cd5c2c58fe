package util.oob.message;

import java.util.Date;

import util.oobmessage.OobMessage2;

/**
 * Base of the received messages: the server's envelope fields (IDs, acknowledgment request,
 * expiration) are set on it after its content is decoded.
 */
public abstract class BaseMessage extends AbstractOobMessage implements OobMessage2 {
    protected boolean acknowledgmentRequested;
    protected Date expirationDate;

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setAcknowledgmentRequested(boolean acknowledgmentRequested) {
        this.acknowledgmentRequested = acknowledgmentRequested;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    @Override
    public boolean isAcknowledgmentRequested() {
        return acknowledgmentRequested;
    }

    @Override
    public Date getExpirationDate() {
        return expirationDate;
    }
}
