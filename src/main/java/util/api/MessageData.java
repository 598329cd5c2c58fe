package util.api;

import java.util.Map;

import util.message.AuthInput;

/**
 * An error report sent to the provider.
 */
public interface MessageData extends AuthInput {

    Map<String, String> getMeta();
}
