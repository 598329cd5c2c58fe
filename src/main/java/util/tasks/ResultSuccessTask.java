package util.tasks;

import util.callback.ResultCallback;
import util.message.MessageClient;
import util.message.TransactionResponse;

/**
 * Hands a fetched message to the caller's callback.
 */
public class ResultSuccessTask implements Runnable {
    private final ResultCallback callback;
    private final TransactionResponse response;

    public ResultSuccessTask(ResultCallback callback, TransactionResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        MessageClient.relayRecord(callback, response);
    }
}
