package util.message;

import util.io2.Wipeable;

/**
 * A message that the client sends to the out-of-band message server.
 */
public interface AuthInput extends Wipeable {

    String getMessageType();

    String getMessageMIMEType();
}
