package util.oobmessage;

import util.oobresult.MessageSource;

/**
 * The outcome of fetching a message from the out-of-band message server, with the message if one
 * was waiting.
 */
public interface OobMessageSource extends MessageSource {

    OobMessage2 getOobIncomingMessage();
}
