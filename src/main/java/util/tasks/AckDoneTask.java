package util.tasks;

import util.callback.AckCallback;
import util.message.MessageClient;

/**
 * Tells the caller's callback that the acknowledgement went through.
 */
public class AckDoneTask implements Runnable {
    private final AckCallback callback;

    public AckDoneTask(AckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        MessageClient.relayAckDone(callback);
    }
}
