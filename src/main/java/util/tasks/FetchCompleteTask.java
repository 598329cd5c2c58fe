package util.tasks;

import util.callback.ResultCallback;
import util.message.MessageClient;
import util.messaging.OobMessageManager;
import util.oobmessage.OobMessageSource;

/**
 * Receives the outcome of a fetch by message id from the message manager and hands it to the
 * client, which reports it to the caller's callback.
 */
public class FetchCompleteTask implements OobMessageManager.FetchCallback {
    private final MessageClient client;
    private final ResultCallback callback;

    public FetchCompleteTask(MessageClient client, ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFetchResult(OobMessageSource result) {
        MessageClient.relayResultChecked(client, callback, result);
    }
}
