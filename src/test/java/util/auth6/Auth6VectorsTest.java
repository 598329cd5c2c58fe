/*
 * Checks MacHelper's HMAC and digest against published SHA-2 vectors, and BlowfishCore and
 * Blowfish against the all-zero-key vector. The Blowfish subkeys and S-boxes are taken by
 * reflection from a Bouncy Castle engine initialised with that key. Blowfish.crypt reads its
 * S-boxes from the static BlowfishState.current, so the test sets that first.
 */
package util.auth6;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.bouncycastle.crypto.engines.BlowfishEngine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

public class Auth6VectorsTest {

    /**
     * The vectors are ASCII text, so each character becomes one byte.
     */
    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    /** RFC 4231, test case 2. */
    @Test
    public void hmacMatchesRfc4231() {
        byte[] key = ascii("Jefe");
        byte[] data = ascii("what do ya want for nothing?");
        // The last argument picks the SHA-2 width; the results are 32, 48 and 64 bytes, or 64, 96
        // and 128 hex digits.
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
                Hex.toHexString(MacHelper.compute(key, data, 256)));
        assertEquals("af45d2e376484031617f78d2b58a6b1b9c7ef464f5a01b47e42ec3736322445e8e2240ca5e69e2c78b3239ecfab21649",
                Hex.toHexString(MacHelper.compute(key, data, 384)));
        assertEquals("164b7a7bfcf819e2e395fbe73b56e0a387bd64222e831fd610270cd7ea2505549758bf75c05a994a6d034f65f8f0e6fdcaeab1a34d4a6b4b636e070a38bce737",
                Hex.toHexString(MacHelper.compute(key, data, 512)));
    }

    /** FIPS 180-2 "abc" examples. */
    @Test
    public void digestMatchesFips180() {
        // digest takes the same bit-width argument as compute and returns a plain hash with no
        // key.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                Hex.toHexString(MacHelper.digest(ascii("abc"), 256)));
        assertEquals("cb00753f45a35e8bb5a03d699ac65007272c32ab0eded1631a8b605a43ff5bed8086072ba1e7cc2358baeca134c825a7",
                Hex.toHexString(MacHelper.digest(ascii("abc"), 384)));
        assertEquals("ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f",
                Hex.toHexString(MacHelper.digest(ascii("abc"), 512)));
    }

    /**
     * Schneier's vector: key 0000000000000000, plaintext 0000000000000000 gives 4EF997456198DD78.
     * The subkeys and S-boxes of that key come from Bouncy Castle's key schedule.
     */
    @Test
    public void blowfishMatchesZeroKeyVector() throws Exception {
        BlowfishEngine engine = new BlowfishEngine();
        engine.init(true, new KeyParameter(new byte[8]));
        // "P" and "S0" to "S3" are private fields of BlowfishEngine, filled in by init's key
        // schedule.
        int[] subkeys = (int[]) read(engine, "P");
        int[][] sBoxes = {(int[]) read(engine, "S0"), (int[]) read(engine, "S1"),
                (int[]) read(engine, "S2"), (int[]) read(engine, "S3")};

        int[] out = new int[2];
        // The two zero halves go in as ints, and the result comes back in out as the left and
        // right words.
        BlowfishCore.encryptBlock(0, 0, true, 16, subkeys, sBoxes, out);
        assertArrayEquals(new int[]{0x4EF99745, 0x6198DD78}, out);

        // Blowfish.crypt reads its S-boxes from this static state, so it must be set before the
        // call; it stays set for any later code in the same JVM.
        BlowfishState.current = new BlowfishState();
        BlowfishState.current.sBoxes = sBoxes;
        char[] block = new char[4];
        Blowfish.crypt(block, subkeys, true);
        // Here the block is four 16-bit chars: 0x4EF99745 becomes 0x4EF9 and 0x9745, and
        // 0x6198DD78 becomes 0x6198 and 0xDD78.
        assertArrayEquals(new char[]{0x4EF9, 0x9745, 0x6198, 0xDD78}, block);
        Blowfish.crypt(block, subkeys, false);
        // Decrypting with the same subkeys must give the all-zero block back.
        assertArrayEquals(new char[4], block);
    }

    private static Object read(Object target, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses, and
        // setAccessible allows the private field to be read.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
