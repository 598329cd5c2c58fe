package util.api;

import java.util.Map;

import util.message.AuthInput;

/**
 * The user's answer (on or off) to a verification request.
 */
public interface SwitchEnum extends AuthInput {

    enum Switch {
        ACCEPT,
        REJECT
    }

    Switch getResponse();

    Map<String, String> getMeta();
}
