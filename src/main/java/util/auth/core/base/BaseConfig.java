package util.auth.core.base;

/**
 * Base of the SDK's settings objects.
 */
public abstract class BaseConfig {

    public BaseConfig() {
    }
}
