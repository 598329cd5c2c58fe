package util.api;

import java.util.Map;

import com.welrotec.idp.mobile.oob.OobException;

import util.io2.SecureByteArray;
import util.io2.SecureString;
import util.oobmessage.OobMessage2;

/**
 * A received request that carries an MSP frame; it makes the accept/reject response that answers it.
 */
public interface CredentialSource extends OobMessage2 {

    SecureByteArray getMspFrame();

    SecureString getSubject();

    String getLocale();

    Map<String, String> getMeta();

    OobRequest createResponse(OobRequest.OobRequestType type, SecureString subject, Map<String, String> meta) throws OobException;
}
