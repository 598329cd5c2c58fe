package util.crypto.core.base;

import util.crypto.core.keys.BlockCipher;

/**
 * A symmetric cipher algorithm: encrypts and decrypts data under a key, with an optional IV.
 */
public abstract class Requester {

    public abstract byte[] encrypt(BlockCipher cipher, byte[] val, byte[] iv);

    public abstract byte[] decrypt(BlockCipher cipher, byte[] val, byte[] iv);

    public abstract int getBlockSize();
}
