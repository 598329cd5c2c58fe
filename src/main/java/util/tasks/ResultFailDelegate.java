package util.tasks;

import util.callback.ResultCallback;
import util.message.MessageClient;
import util.oobmessage.OobMessageSource;

/**
 * Hands the server's refusal of a fetch by id to the caller's callback as an error.
 */
public class ResultFailDelegate implements Runnable {
    private final ResultCallback callback;
    private final OobMessageSource source;

    public ResultFailDelegate(ResultCallback callback, OobMessageSource source) {
        this.callback = callback;
        this.source = source;
    }

    @Override
    public void run() {
        MessageClient.relayResultError(callback, source);
    }
}
