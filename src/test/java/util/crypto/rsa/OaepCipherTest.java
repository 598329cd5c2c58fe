package util.crypto.rsa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * OaepCipher.transform can't be reached: its first step, util.codec2.HexCodec.decodeHex, fails in
 * HexCodec's static initializer (HexCodec.java:26-28, hex digits decoded from a blanked table).
 * So these tests call the two encryptions behind it directly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OaepCipherTest {

    private static byte[] call(String name, byte[] data, byte[] key) throws Throwable {
        Method method = OaepCipher.class.getDeclaredMethod(name, byte[].class, byte[].class);
        method.setAccessible(true);
        try {
            return (byte[]) method.invoke(new OaepCipher(), data, key);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** VERSION_1: RSA with PKCS#1 v1.5 padding under an X.509 public key; the JDK decrypts it. */
    @Test
    public void version1EncryptsForTheKeysOwner() throws Throwable {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        byte[] message = "one-time secret".getBytes(StandardCharsets.US_ASCII);

        byte[] encrypted = call("processWithRequester", message, pair.getPublic().getEncoded());

        assertEquals(256, encrypted.length);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertArrayEquals(message, rsa.doFinal(encrypted));
    }

    /**
     * VERSION_2 (RSA-OAEP with SHA-256) parses the key and then stops at the hidden names of its
     * OAEPParameterSpec (OaepCipher.decodeName, OaepCipher.java:106, blanked byteTable).
     */
    @Test
    public void version2StopsAtItsHiddenParameterNames() throws Throwable {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        try {
            call("oaepProcess", new byte[]{1, 2, 3}, generator.generateKeyPair().getPublic().getEncoded());
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
            assertEquals("decodeName", expected.getStackTrace()[0].getMethodName());
        }
    }
}
