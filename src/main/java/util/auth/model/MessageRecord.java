package util.auth.model;

import com.google.gson.annotations.SerializedName;

/**
 * Message record
 *
 * 
 */
public class MessageRecord {
    /**
     * The message id
     */
    @SerializedName("messageId")
    public String messageId;

    /**
     * The provider id
     */
    @SerializedName("providerId")
    public String providerId;

    /**
     * The content
     */
    @SerializedName("content")
    public String content;

    /**
     * The content type
     */
    @SerializedName("contentType")
    public String contentType;

    /**
     * The UTC message expire date
     */
    @SerializedName("utcMessageExpireDate")
    public long utcMessageExpireDate;

    /**
     * The read notification requested
     */
    @SerializedName("readNotificationRequested")
    public boolean readNotificationRequested;
}
