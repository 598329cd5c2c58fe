package util.a.y.ag;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

import util.auth.crypto.SecureBytes;

public class CipherUtilTest {

    // NIST SP 800-38A, F.2.1/F.2.2 (CBC-AES128) key and IV.
    private static final byte[] KEY = hex("2b7e151628aed2a6abf7158809cf4f3c");
    private static final byte[] IV = hex("000102030405060708090a0b0c0d0e0f");

    private static byte[] hex(String text) {
        return Hex.decode(text);
    }

    private static byte[] jdkEncrypt(byte[] key, byte[] plain) throws Exception {
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(IV));
        return aes.doFinal(plain);
    }

    /** AES-CBC with PKCS#7 padding: the NIST block's ciphertext, as the JDK pads it, decrypts back. */
    @Test
    public void decryptsAesCbcPkcs7() throws Exception {
        byte[] plain = hex("6bc1bee22e409f96e93d7e117393172a");
        byte[] encrypted = jdkEncrypt(KEY, plain);
        assertArrayEquals(hex("7649abac8119b246cee98e9b12e9197d"), Arrays.copyOf(encrypted, 16));

        assertArrayEquals(plain, CipherUtil.decrypt(encrypted, IV, KEY));
    }

    /** Under the wrong key the padding check fails instead of handing back garbage. */
    @Test(expected = InvalidCipherTextException.class)
    public void wrongKeyFailsThePaddingCheck() throws Exception {
        byte[] encrypted = jdkEncrypt(KEY, "fifteen bytes!!".getBytes(StandardCharsets.US_ASCII));
        byte[] otherKey = KEY.clone();
        otherKey[0] ^= 1;

        CipherUtil.decrypt(encrypted, IV, otherKey);
    }

    /** The secret's bytes are read as an unsigned big-endian number. */
    @Test
    public void secretBytesBecomeAnUnsignedNumber() throws Exception {
        assertEquals(BigInteger.valueOf(0xff01), CipherUtil.toBigInteger(new SecureBytes(new byte[]{(byte) 0xff, 1}, false)));
    }
}
