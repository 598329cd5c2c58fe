package util.tasks;

import util.callback.StatusCallback;
import util.message.MessageClient;
import util.message.MessageResult;

/**
 * Hands the outcome of a sent message to the caller's callback.
 */
public class StatusSuccessTask implements Runnable {
    private final StatusCallback callback;
    private final MessageResult result;

    public StatusSuccessTask(StatusCallback callback, MessageResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        MessageClient.bridgeForwardCompletion(callback, result);
    }
}
