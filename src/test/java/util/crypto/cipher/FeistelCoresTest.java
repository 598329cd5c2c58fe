package util.crypto.cipher;

import static org.junit.Assert.assertArrayEquals;

import java.lang.reflect.Field;

import org.bouncycastle.crypto.engines.BlowfishEngine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.junit.Test;

import util.auth.crypto3.Feistel;
import util.auth.crypto4.IntBlockCipher;
import util.auth.sync.BlockCipher;

/**
 * The SDK's Feistel cores are Blowfish's rounds over caller-supplied subkeys and S-boxes (their
 * own tables are blanked). Schneier's vector: key 0000000000000000, plaintext 0000000000000000
 * gives 4EF997456198DD78; the subkeys and S-boxes of that key come from Bouncy Castle's schedule.
 */
public class FeistelCoresTest {

    private static Object read(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    @Test
    public void coresMatchBlowfishZeroKeyVector() throws Exception {
        BlowfishEngine engine = new BlowfishEngine();
        engine.init(true, new KeyParameter(new byte[8]));
        int[] subkeys = (int[]) read(engine, "P");
        int[][] sBoxes = {(int[]) read(engine, "S0"), (int[]) read(engine, "S1"),
                (int[]) read(engine, "S2"), (int[]) read(engine, "S3")};
        int[] cipher = {0x4EF99745, 0x6198DD78};
        int[] out = new int[2];

        XteaCipher.crypt(0, 0, true, 16, subkeys, sBoxes, out);
        assertArrayEquals(cipher, out);
        XteaCipher.crypt(cipher[0], cipher[1], false, 16, subkeys, sBoxes, out);
        assertArrayEquals(new int[2], out);

        util.cipher.XteaCipher.process(0, 0, true, 16, subkeys, sBoxes, out);
        assertArrayEquals(cipher, out);
        util.cipher.XteaCipher.process(cipher[0], cipher[1], false, 16, subkeys, sBoxes, out);
        assertArrayEquals(new int[2], out);

        BlockCipher.process(0, 0, true, 16, subkeys, sBoxes, out);
        assertArrayEquals(cipher, out);
        BlockCipher.process(cipher[0], cipher[1], false, 16, subkeys, sBoxes, out);
        assertArrayEquals(new int[2], out);

        Feistel.crypt(0, 0, true, 16, subkeys, sBoxes, out);
        assertArrayEquals(cipher, out);
        Feistel.crypt(cipher[0], cipher[1], false, 16, subkeys, sBoxes, out);
        assertArrayEquals(new int[2], out);

        IntBlockCipher.process(0, 0, true, 16, subkeys, sBoxes, out);
        assertArrayEquals(cipher, out);
        IntBlockCipher.process(cipher[0], cipher[1], false, 16, subkeys, sBoxes, out);
        assertArrayEquals(new int[2], out);
    }
}
