package util.contracts;

import java.util.Map;

/**
 * The answer (accept or reject) to a transaction signing request.
 */
public interface MessageProvider extends OutgoingMessage {

    enum ProviderType {
        ACCEPT,
        REJECT
    }

    ProviderType getResponse();

    Map<String, String> getMeta();
}
