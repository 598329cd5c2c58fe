package util.sdk.core.provider;

import util.logging.LogHandler;
import util.logging.Logger;

/**
 * Logger that hands every record to the app's handler.
 */
public class Requester implements Logger {
    private final LogHandler handler;

    public Requester(LogHandler handler) {
        this.handler = handler;
    }

    @Override
    public void log(int level, String tag, String message) {
        handler.log(level, tag, message);
    }
}
