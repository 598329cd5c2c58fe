package util.device;

import util.auth.crypto.ArrayWiper;

/**
 * The key a BaseAuthenticator is bound with: the provider config's custom data, copied in by
 * init, checked before use and wiped by clear.
 */
public class AuthHelper {

    private byte[] key;

    public void init(byte[] customData) {
        clear();
        key = customData != null ? customData.clone() : null;
    }

    public byte[] getKey() {
        return key;
    }

    /**
     * @throws SecurityException when no key is bound
     */
    public void check() {
        if (key == null) {
            throw new SecurityException();
        }
    }

    public void clear() {
        ArrayWiper.wipe(key);
        key = null;
    }
}
