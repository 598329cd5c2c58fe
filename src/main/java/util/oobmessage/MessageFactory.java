/*
 * Adds the message's content, creation time and metadata to the received-message contract, plus a
 * builder for the MessageView reply.
 */
package util.oobmessage;

import java.util.Date;
import java.util.Map;

import util.io2.SecureByteArray;
import util.io2.SecureString;
import util.message.Attachment;
import util.message.MessageView;

/**
 * A received mail-like message; it makes the response that answers it.
 */
public interface MessageFactory extends OobMessage2 {

    /**
     * Every field of the reply is supplied by the caller, including its ID, time and attachments.
     */
    MessageView createResponse(String responseId, Date responseTime, SecureString responseSubject,
                               String responseFrom, String responseContentType, SecureByteArray responseContent,
                               Attachment[] responseAttachments, Map<String, String> responseMeta);

    SecureByteArray getContent();

    Date getCreateTime();

    Map<String, String> getMeta();
}
