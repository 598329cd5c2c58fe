package util.auth6;

import java.security.PublicKey;

import util.auth.codec6.AuthException;
import util.auth.codec6.AuthListener;
import util.auth.codec6.AuthResult;
import util.auth.codec6.Credential;

/**
 * Backs {@link util.auth.codec6.Authenticator}: listeners per mode, the RSA envelope of the
 * user's bytes and the credential around given bytes.
 */
public final class Envelope {

    private Envelope() {
    }

    /** A listener for the given mode (Authenticator.select lets only modes 1 and 2 through). */
    public static AuthListener createListener(final int mode) {
        return new AuthListener() {
            @Override
            public void onResult() {
            }
        };
    }

    /** Encrypts the user's bytes to the public key (RSA/OAEP) and pairs them with the listener. */
    public static AuthResult authenticate(final AuthListener listener, final PublicKey publicKey,
                                          final String userId, final byte[] applyBytes) throws AuthException {
        try {
            return new KeyBundle(listener, RsaCipher.getInstance().encrypt(publicKey, applyBytes));
        } catch (CryptoException e) {
            throw new AuthException(e.getMessage(), e);
        }
    }

    public static Credential createCredential(final byte[] data, final AuthListener listener) {
        return new KeyMaterial(null, null, data);
    }
}
