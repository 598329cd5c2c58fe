package util.labels;

import util.auth.core.keys.AuthKeys;
import util.auth.status.AuthException;

/**
 * A required data object, or one of a run of ids, is missing.
 */
public class BaseMessage extends AuthException {

    public BaseMessage(int firstId, int lastId, String name) {
        super(9, firstId + "-" + lastId + " " + name);
    }

    /** The data object {@code key} is missing from the template {@code templateId}. */
    public BaseMessage(AuthKeys key, int templateId) {
        this(key.getKey(), templateId, key.name());
    }
}
