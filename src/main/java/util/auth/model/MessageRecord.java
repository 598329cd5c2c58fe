package util.auth.model;

import util.sdk.core.annotation.FieldAlias;

/**
 * Message record
 *
 * 
 */
public class MessageRecord {
    /**
     * The message id
     */
    @FieldAlias("messageId")
    public String messageId;

    /**
     * The provider id
     */
    @FieldAlias("providerId")
    public String providerId;

    /**
     * The content
     */
    @FieldAlias("content")
    public String content;

    /**
     * The content type
     */
    @FieldAlias("contentType")
    public String contentType;

    /**
     * The UTC message expire date
     */
    @FieldAlias("utcMessageExpireDate")
    public long utcMessageExpireDate;

    /**
     * The read notification requested
     */
    @FieldAlias("readNotificationRequested")
    public boolean readNotificationRequested;
}
