package util.response;

import util.contracts.Callback2;
import util.contracts.Listener;
import util.contracts.OtpSpec;
import util.message.IncomingMessage;

/**
 * The Fast Track outcome of fetching a message, with the typed view of the message if one came.
 */
public interface MessengerResponse {

    int getCode();

    String getMessage();

    boolean hasIncomingMessage();

    IncomingMessage.Status getMessageType();

    Callback2 getGenericIncomingMessage();

    Listener getTransactionVerifyRequest();

    OtpSpec getTransactionSigningRequest();
}
