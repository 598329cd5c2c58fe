package util.tasks;

import com.welrotec.idp.mobile.fasttrack.FastTrackException;

import util.callback.ResultCallback;
import util.message.MessageClient;

/**
 * Hands the error met while reading a message fetched by id to the caller's callback.
 */
public class ResultErrorDelegate implements Runnable {
    private final ResultCallback callback;
    private final FastTrackException exception;

    public ResultErrorDelegate(ResultCallback callback, FastTrackException exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        MessageClient.relayFailureFinal(callback, exception);
    }
}
