package util.tasks;

import util.callback.AckCallback;
import util.message.MessageClient;
import util.messaging.OobMessageManager;
import util.oobresult.AckResult;

/**
 * Receives the outcome of an acknowledgement from the message manager and hands it to the client,
 * which reports it to the caller's callback.
 */
public class AckCompleteTask implements OobMessageManager.AckCallback {
    private final MessageClient client;
    private final AckCallback callback;

    public AckCompleteTask(MessageClient client, AckCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onAckResult(AckResult result) {
        MessageClient.relayAckToInstance(client, callback, result);
    }
}
