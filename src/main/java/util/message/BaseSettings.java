package util.message;

/**
 * Base of the Fast Track outgoing messages: each one holds the out-of-band message that is sent
 * for it.
 */
public abstract class BaseSettings {
    protected AuthInput payload;

    public AuthInput getAuthInput() {
        return payload;
    }
}
