package util.tasks;

import util.callback.ResultCallback;
import util.message.MessageClient;
import util.message.TransactionResponse;

/**
 * Hands a message fetched by id to the caller's callback.
 */
public class ResultSuccessDelegate implements Runnable {
    private final ResultCallback callback;
    private final TransactionResponse response;

    public ResultSuccessDelegate(ResultCallback callback, TransactionResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        MessageClient.relayRecordDone(callback, response);
    }
}
