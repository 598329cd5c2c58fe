package util.tasks;

import com.welrotec.idp.mobile.fasttrack.FastTrackException;

import util.callback.AckCallback;
import util.message.MessageClient;

/**
 * Hands a refused acknowledgement (the client is not authorized) to the caller's callback.
 */
public class AckErrorTask implements Runnable {
    private final AckCallback callback;
    private final FastTrackException exception;

    public AckErrorTask(AckCallback callback, FastTrackException exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        MessageClient.relayAckFailure(callback, exception);
    }
}
