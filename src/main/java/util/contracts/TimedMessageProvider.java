package util.contracts;

import java.util.Map;

/**
 * The answer (accept or reject) to a transaction verify request.
 */
public interface TimedMessageProvider extends OutgoingMessage {

    enum TimedProviderType {
        ACCEPT,
        REJECT
    }

    TimedProviderType getResponse();

    Map<String, String> getMeta();
}
