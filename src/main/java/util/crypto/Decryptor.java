package util.crypto;

import util.auth4.AuthException;

/**
 * Expands a secret and a user key into key material of the given size.
 */
interface Decryptor {

    byte[] expand(byte[] secret, byte[] userKey, int fileSize) throws AuthException;
}
