package util.tasks;

import util.callback.StatusCallback;
import util.message.MessageClient;
import util.oobresult.MessageSource;

/**
 * Hands the server's refusal of a sent message to the caller's callback as an error.
 */
public class StatusFailTask implements Runnable {
    private final StatusCallback callback;
    private final MessageSource source;

    public StatusFailTask(StatusCallback callback, MessageSource source) {
        this.callback = callback;
        this.source = source;
    }

    @Override
    public void run() {
        MessageClient.relayStatusResult(callback, source);
    }
}
