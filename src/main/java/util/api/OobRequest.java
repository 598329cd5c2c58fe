package util.api;

import java.util.Map;

import util.message.AuthInput;

/**
 * The user's answer (accept or reject) to a request that came with an MSP frame.
 */
public interface OobRequest extends AuthInput {

    enum OobRequestType {
        ACCEPT,
        REJECT
    }

    OobRequestType getResponse();

    Map<String, String> getMeta();
}
