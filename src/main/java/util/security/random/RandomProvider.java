package util.security.random;

import java.security.SecureRandom;

import util.auth4.AuthException;

/**
 * The SDK's source of random bytes.
 */
public class RandomProvider {

    private final SecureRandom secureRandom = new SecureRandom();

    public SecureRandom getSecureRandom() {
        return secureRandom;
    }

    /** Fresh random bytes; a negative length is refused with an AuthException. */
    public byte[] nextBytes(int length) throws AuthException {
        if (length < 0) {
            throw new AuthException(2, "negative length");
        }
        return generate(length);
    }

    /** Fresh random bytes. */
    public byte[] generate(int length) {
        byte[] bytes = new byte[length];
        secureRandom.nextBytes(bytes);
        return bytes;
    }
}
