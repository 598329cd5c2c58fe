package util.message;

import util.io2.SecureByteArray;
import util.io2.SecureString;

/**
 * An outgoing message with a content of any type.
 */
public interface ContentPayload extends AuthInput {

    String getContentType();

    SecureByteArray getContent();

    SecureString getContentStr();

    SecureString getContentStr(String charSet);
}
