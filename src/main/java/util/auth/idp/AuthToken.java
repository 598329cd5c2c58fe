package util.auth.idp;

import util.auth.crypto.ArrayWiper;
import util.biometric.AuthResult;

/**
 * The result of a biometric prompt for one key: the key's id and the key data it unlocked.
 */
public class AuthToken implements AuthResult {

    private final String keyId;
    private byte[] data;

    public AuthToken(String keyId) {
        this.keyId = keyId;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public void wipe() {
        ArrayWiper.wipe(data);
    }
}
