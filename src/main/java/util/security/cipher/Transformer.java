package util.security.cipher;

import util.auth4.AuthException;

/**
 * Interface for transforming byte arrays with cryptographic keys.
 */
public interface Transformer {
    /**
     * Transform the input data using the provided key material.
     *
     * @param data the data to transform
     * @param key the key material
     * @return transformed data
     * @throws AuthException if transformation fails
     */
    byte[] transform(byte[] data, byte[] key) throws AuthException;
}
