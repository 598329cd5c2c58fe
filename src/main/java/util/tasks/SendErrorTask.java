package util.tasks;

import com.welrotec.idp.mobile.fasttrack.FastTrackException;

import util.callback.StatusCallback;
import util.message.MessageClient;

/**
 * Hands a refused send (the client is not authorized) to the caller's callback.
 */
public class SendErrorTask implements Runnable {
    private final StatusCallback callback;
    private final FastTrackException exception;

    public SendErrorTask(StatusCallback callback, FastTrackException exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        MessageClient.relayStatusFailure(callback, exception);
    }
}
