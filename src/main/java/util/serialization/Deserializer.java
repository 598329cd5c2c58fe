package util.serialization;

import com.welrotec.idp.mobile.oob.OobException;

import util.oobmessage.OobMessage2;

/**
 * Turns the payload of a received message of the given type into the message.
 */
public interface Deserializer {

    OobMessage2 deserialize(String typeId, byte[] data) throws OobException;
}
