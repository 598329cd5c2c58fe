package util.message;

import java.util.Map;

/**
 * A mail-like response message (subject, content, attachments) sent to the provider.
 */
public interface MessageView extends AuthInput {

    Map<String, String> getMeta();
}
