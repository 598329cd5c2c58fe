package util.crypto.keys;

import util.crypto.core.api.SecretParameters;

/**
 * Base for the key classes. It records a boolean flag at construction, exposes it through
 * isEnabled, and marks every subclass as SecretParameters.
 */
public class KeyBase implements SecretParameters
{
    boolean enabled;
    public KeyBase(boolean enabled) {
        this.enabled = enabled;
    }
    public boolean isEnabled() {
        return enabled;
    }
}
