package util.crypto2;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The JCA primitives the key derivation and the cipher operations run on. A missing algorithm
 * or a bad key fails with an IllegalStateException.
 */
public final class BlockProcessor {

    private BlockProcessor() {
    }

    /** The MAC (algorithm {@code algorithm}) of {@code data} under the key {@code key}. */
    public static byte[] process(String algorithm, byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key, algorithm));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The digest (algorithm {@code algorithm}) of len bytes of data from off. */
    public static byte[] process(String algorithm, byte[] data, int off, int len) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(data, off, len);
            return digest.digest();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Encrypts the input, whose length is a multiple of the block size, with AES in CBC mode
     * (no padding: the callers pad).
     */
    public static byte[] process(byte[] input, byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
