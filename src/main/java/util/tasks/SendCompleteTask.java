package util.tasks;

import util.callback.StatusCallback;
import util.message.MessageClient;
import util.messaging.OobMessageManager;
import util.oobresult.MessageSource;

/**
 * Receives the outcome of a sent message from the message manager and hands it to the client,
 * which reports it to the caller's callback.
 */
public class SendCompleteTask implements OobMessageManager.SendCallback {
    private final MessageClient client;
    private final StatusCallback callback;

    public SendCompleteTask(MessageClient client, StatusCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onSendResult(MessageSource result) {
        MessageClient.relayStatusToInstance(client, callback, result);
    }
}
