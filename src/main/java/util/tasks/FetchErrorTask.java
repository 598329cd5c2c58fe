package util.tasks;

import com.welrotec.idp.mobile.fasttrack.FastTrackException;

import util.callback.ResultCallback;
import util.message.MessageClient;

/**
 * Hands a refused fetch by message id (the client is not authorized) to the caller's callback.
 */
public class FetchErrorTask implements Runnable {
    private final ResultCallback callback;
    private final FastTrackException exception;

    public FetchErrorTask(ResultCallback callback, FastTrackException exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        MessageClient.relayFailureRetry(callback, exception);
    }
}
