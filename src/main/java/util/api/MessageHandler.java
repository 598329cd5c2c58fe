package util.api;

import java.util.Map;

import util.callback.AckCallback;
import util.callback.ResultCallback;
import util.callback.StatusCallback;
import util.contracts.OutgoingMessage;
import util.message.IncomingMessage;

/**
 * Fast Track messenger: fetches, acknowledges and sends messages for one client.
 */
public interface MessageHandler {

    void fetchMessage(int offset, Map<String, String> headers, ResultCallback callback);

    void acknowledgeMessage(IncomingMessage payload, Map<String, String> headers, AckCallback callback);

    OutgoingMessage createGenericOutgoingMessage(String recipient, byte[] message);

    void sendMessage(OutgoingMessage msg, Map<String, String> headers, StatusCallback callback);
}
