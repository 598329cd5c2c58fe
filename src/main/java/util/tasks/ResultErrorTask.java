package util.tasks;

import com.welrotec.idp.mobile.fasttrack.FastTrackException;

import util.callback.ResultCallback;
import util.message.MessageClient;

/**
 * Hands the error met while reading a fetched message to the caller's callback.
 */
public class ResultErrorTask implements Runnable {
    private final ResultCallback callback;
    private final FastTrackException exception;

    public ResultErrorTask(ResultCallback callback, FastTrackException exception) {
        this.callback = callback;
        this.exception = exception;
    }

    @Override
    public void run() {
        MessageClient.relayErrorCallback(callback, exception);
    }
}
