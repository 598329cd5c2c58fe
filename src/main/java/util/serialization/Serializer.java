package util.serialization;

import com.welrotec.idp.mobile.oob.OobException;

import util.message.AuthInput;

/**
 * Turns an outgoing message into the bytes sent to the out-of-band message server.
 */
public interface Serializer {

    byte[] serialize(AuthInput message) throws OobException;
}
