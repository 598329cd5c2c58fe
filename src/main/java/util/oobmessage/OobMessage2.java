package util.oobmessage;

import java.util.Date;

import util.api.MessageInfo;

/**
 * A message received from the out-of-band message server.
 */
public interface OobMessage2 extends MessageInfo {

    String getMessageType();

    String getMessageMIMEType();

    boolean isAcknowledgmentRequested();

    Date getExpirationDate();
}
