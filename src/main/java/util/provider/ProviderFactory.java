package util.provider;

import util.logging.LogHandler;
import util.logging.Logger;
import util.sdk.core.provider.Requester;

/**
 * Creates loggers.
 *
 */
public class ProviderFactory {
    /**
     * Creates a logger backed by the given handler.
     *
     * @param handler the handler
     * @return the new logger
     */
    public static Logger create(LogHandler handler) {
        // Requester is returned as a Logger, so it must implement Logger.
        return new Requester(handler);
    }
}
