package util.tasks;

import util.callback.AckCallback;
import util.message.MessageClient;
import util.oobresult.AckResult;

/**
 * Hands the server's refusal of an acknowledgement to the caller's callback as an error.
 */
public class AckResultTask implements Runnable {
    private final AckCallback callback;
    private final AckResult result;

    public AckResultTask(AckCallback callback, AckResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        MessageClient.relayAckResult(callback, result);
    }
}
