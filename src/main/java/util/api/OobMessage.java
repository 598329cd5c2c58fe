package util.api;

import util.io2.SecureByteArray;
import util.io2.SecureString;
import util.oobmessage.OobMessage2;

/**
 * A received message with a content of any type.
 */
public interface OobMessage extends OobMessage2 {

    String getContentType();

    SecureByteArray getContent();

    SecureString getContentStr();

    SecureString getContentStr(String encoding);
}
