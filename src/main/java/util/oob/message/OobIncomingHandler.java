/*
 * Builds an OobMessage2 from a received raw message. The raw-message constructor hands it to the
 * superclass and, when the message and its info are present, deserializes the credential payload
 * and copies the id, provider, acknowledgment flag and expiration date onto the result. The error
 * constructors leave the message null, and getOobIncomingMessage then returns null.
 */
package util.oob.message;

import com.welrotec.idp.mobile.oob.OobException;

import java.io.UnsupportedEncodingException;

import util.auth.codec.PayloadCodec;
import util.auth.crypto.ArrayWiper;
import util.core.oob.data.ResponseData.DataBlock;
import util.core.oob.data.ResponseData.OobMessageInfo;
import util.core.oob.data.ResponseData.RawMessage;
import util.secure.keystore.PendingAwareError;
import util.oobmessage.OobMessage2;
import util.oobmessage.OobMessageSource;
import util.serialization.Deserializer;
import util.serialization.SerializerRegistry;

public class OobIncomingHandler extends PendingAwareError implements OobMessageSource{
	private BaseMessage baseMessage;

	public OobIncomingHandler(RawMessage rawMessage) throws UnsupportedEncodingException, OobException {
		super(rawMessage);
		if(rawMessage != null){
			OobMessageInfo info = rawMessage.info;
			if(info != null){
				this.applyInfo(info);
			}
		}
	}

	public OobIncomingHandler(OobException inError){
		super(inError);
	}
	
	public OobIncomingHandler(OobException inError, DataBlock block) {
		super(block, inError,null);
	}

	/** Generates the baseMessage from OobMessageInfo */
	private void applyInfo(OobMessageInfo info) throws UnsupportedEncodingException, OobException{
		// A deserializer registered under the credential's type id takes precedence, and any other
		// type id falls back to a new PayloadCodec. Either result is cast to BaseMessage, so a
		// deserializer returning another type throws ClassCastException.
		if (SerializerRegistry.instance().contains(info.credentials.typeId)){
			Deserializer deserializer = (Deserializer) SerializerRegistry.instance().find(info.credentials.typeId);
			baseMessage = (BaseMessage) deserializer.deserialize(info.credentials.typeId, info.credentials.payload);
		}else{
			Deserializer deserializer = new PayloadCodec();
			baseMessage = (BaseMessage)deserializer.deserialize(info.credentials.typeId, info.credentials.payload);
		}
		if(baseMessage != null){
			baseMessage.setMessageId(info.messageId);
			baseMessage.setProviderId(info.providerId);
			baseMessage.setAcknowledgmentRequested(info.acknowledgmentRequested);
			baseMessage.setExpirationDate(ArrayWiper.toDate(info.expirationDate));
		}
	}
	@Override
	public OobMessage2 getOobIncomingMessage(){
		return baseMessage;
	}
	

}
