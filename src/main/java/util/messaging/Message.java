package util.messaging;

import java.util.Map;

import util.api.SwitchEnum;
import util.io2.SecureByteArray;
import util.io2.SecureString;
import util.oobmessage.OobMessage2;

/**
 * A received verification request; it makes the on/off response that answers it.
 */
public interface Message extends OobMessage2 {

    SecureString getContentStr();

    SecureString getContentStr(String encoding);

    SwitchEnum createResponse(SwitchEnum.Switch action, Map<String, String> entries);

    SecureByteArray getContent();

    String getContentType();

    String getLocale();

    Map<String, String> getMeta();

    SecureString getSubject();
}
