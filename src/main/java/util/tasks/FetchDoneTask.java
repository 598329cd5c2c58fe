package util.tasks;

import util.callback.ResultCallback;
import util.message.MessageClient;
import util.messaging.OobMessageManager;
import util.oobmessage.OobMessageSource;

/**
 * Receives the outcome of a fetch from the message manager and hands it to the client, which
 * reports it to the caller's callback.
 */
public class FetchDoneTask implements OobMessageManager.FetchCallback {
    private final MessageClient client;
    private final ResultCallback callback;

    public FetchDoneTask(MessageClient client, ResultCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onFetchResult(OobMessageSource result) {
        MessageClient.relayResultToInstance(client, callback, result);
    }
}
