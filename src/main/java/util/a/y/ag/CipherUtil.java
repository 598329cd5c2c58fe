/*
 * Holds two byte-level crypto helpers built on Bouncy Castle. One decrypts AES-CBC data with
 * PKCS#7 padding into a buffer trimmed to the real plaintext length. The other reads a byte
 * sequence as a non-negative big integer. Both methods update shared static counters, and
 * decrypt's return depends on the value those counters had when it was called.
 */
package util.a.y.ag;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.util.BigIntegers;
import util.auth.crypto.ArrayWiper;
import util.io2.SecureByteArray;

public class CipherUtil {
    // Opaque-predicate counters; an odd result ends in a deliberate NullPointerException.
    private static int counter;
    private static int lastResult;

    /**
     * The key must be 16, 24 or 32 bytes for AES, and the IV must be one 16-byte block. Bad
     * padding or a ciphertext that is not a whole number of blocks makes doFinal throw
     * InvalidCipherTextException.
     */
    public static byte[] decrypt(byte[] data, byte[] iv, byte[] key) throws GeneralSecurityException, InvalidCipherTextException {
        ArrayWiper.checkNotNull(new Object[0]);
        // The first argument to init is false, which selects decryption.
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new AESEngine()), new PKCS7Padding());
        cipher.init(false, new ParametersWithIV(new KeyParameter(key), iv));
        // getOutputSize gives an upper bound that still includes the padding bytes. For a 32-byte
        // ciphertext the buffer is 32 bytes.
        byte[] tmp = new byte[cipher.getOutputSize(data.length)];
        int total = cipher.processBytes(data, 0, data.length, tmp, 0);
        // doFinal removes the padding and adds the last block's bytes. If that 32-byte input ends
        // in 16 bytes of padding, total becomes 16 and only those 16 bytes are copied out.
        total += cipher.doFinal(tmp, total);
        byte[] out = ArrayWiper.slice(tmp, 0, total);
        int n = counter + 115;
        lastResult = n % 128;
        if (n % 2 == 0) {
            return out;
        }
        throw null;
    }

    /**
     * The bytes are read as an unsigned big-endian magnitude, so {0xFF} yields 255 rather than -1.
     * Both branches compute the same value.
     */
    public static BigInteger toBigInteger(SecureByteArray value) throws NoSuchAlgorithmException {
        int n = counter + 33;
        lastResult = n % 128;
        BigInteger result;
        if (n % 2 == 0) {
            ArrayWiper.checkNotNull(new Object[0]);
            result = BigIntegers.fromUnsignedByteArray(value.toByteArray());
        } else {
            ArrayWiper.checkNotNull(new Object[0]);
            result = BigIntegers.fromUnsignedByteArray(value.toByteArray());
        }
        return result;
    }

    static {
        counter = 1;
    }
}
