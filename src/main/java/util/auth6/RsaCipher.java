/*
 * Encrypts byte arrays with RSA and OAEP padding (SHA-1) through Bouncy Castle, behind a lazily
 * created singleton. encrypt hands the public key and data to process, which checks its arguments,
 * takes the modulus and exponent from the key, builds an OAEPEncoding over an RSAEngine with
 * random padding and processes a single block. Error messages come from decode, and reflective
 * lookup names from decryptName and decryptBytes, which rebuild strings from the static arrays pad
 * and table. The static counters TC and step are rewritten as calls go by, and getInstance and
 * encrypt return or throw by their parity.
 */
package util.auth6;

import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.encodings.OAEPEncoding;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.params.RSAKeyParameters;

public final class RsaCipher {
    /**
     * Created lazily by getInstance under the class lock.
     */
    private static RsaCipher instance;
    /**
     * Set once by initSeed during class setup; decode passes it to CharShuffle.shuffle and also
     * uses it in its per-char mix.
     */
    private static long seed;
    public static int flag = 0;
    public static byte[] table = null;
    /**
     * TC and step are scratch counters rewritten by getInstance, decode, encrypt and decryptName.
     */
    private static int TC;
    private static int step;
    public static final byte[] pad;
    public static final int limit;

    static {
        RsaCipher.initTable();
        TC = 0;
        step = 1;
        RsaCipher.initSeed();
        pad = new byte[]{};
        limit = 138;
        // With step at 1, TC ends at (1 + 7) % 128 = 8, which is the value the first getInstance
        // call starts from.
        int next = step + 7;
        TC = next % 128;
        int parity = next % 2;
    }

    // RSA with OAEP padding; encrypt selects the public key, otherwise the private key is used.
    private byte[] process(
            boolean encrypt,
            PublicKey publicKey,
            PrivateKey privateKey,
            byte[] data
    ) throws CryptoException {
        try {
            // Null data is rejected before any key is checked. The IllegalArgumentException passes
            // through the outer handler unchanged.
            if (data == null) {
                throw new IllegalArgumentException(decode("",
                        TextUtils.getOffsetBefore("", 0)).intern());
            }
            // Encryption needs only the public key and decryption only the private key; the other
            // key argument may be null.
            if (encrypt) {
                if (publicKey == null) {
                    int negated;
                    int inverted;
                    int doubled;
                    throw new IllegalArgumentException(decode("",
                            ((inverted = ~(negated = -TextUtils.indexOf("", '0'))) ^ (doubled = (negated & ~0) << 1)) + ((doubled & inverted) << 1))
                            .intern());
                }
            } else if (privateKey == null) {
                throw new IllegalArgumentException(decode("",
                        View.MeasureSpec.getSize(0)).intern());
            }

            BigInteger modulus;
            BigInteger exponent;

            if (encrypt) {
                // The cast requires an RSA key; any other key type raises ClassCastException,
                // which the outer handler rethrows.
                modulus = ((RSAPublicKey) publicKey).getModulus();
                try {
                    // The exponent getter is looked up by reflection under an obfuscated name.
                    byte[] encoded = pad;
                    byte nameSeed = encoded[10];
                    // The class name and the getter name are both rebuilt by decryptName from pad.
                    // The getter is then called on publicKey, and its result becomes the exponent.
                    Class<?> keyClass = Class.forName(decryptName((byte) nameSeed, (byte) encoded[12], (byte) nameSeed));
                    byte methodSeed = encoded[12];
                    // A null parameter-type array is treated as no parameters, and a null argument
                    // array suits a no-argument method.
                    exponent = (BigInteger) keyClass.getMethod(decryptName((byte) methodSeed, (byte) encoded[10], (byte) methodSeed), null)
                            .invoke(publicKey, null);
                } catch (Throwable exception) {
                    Throwable record;
                    try {
                        Class<Throwable> throwableClass = Throwable.class;
                        byte zero = (byte) 0;
                        byte zeroAgain = (byte) zero;
                        // A method named by decryptBytes is invoked on the caught exception; a
                        // non-null Throwable result is thrown in place of the exception itself.
                        record = (Throwable) throwableClass.getMethod(decryptBytes(zero, zeroAgain, (byte) zeroAgain), null).invoke(exception, null);
                    } catch (Throwable reflectionError) {
                        // If that lookup or call fails, its cause is thrown when present, so an
                        // InvocationTargetException is unwrapped to what the invoked method threw.
                        Throwable innerCause = reflectionError.getCause();
                        if (innerCause != null) {
                            throw innerCause;
                        }
                        throw reflectionError;
                    }
                    if (record != null) {
                        throw record;
                    }
                    throw exception;
                }
            } else {
                RSAPrivateKey privateKey2 = (RSAPrivateKey) privateKey;
                modulus = privateKey2.getModulus();
                exponent = privateKey2.getPrivateExponent();
            }

            // Covers both branches before the key parameters are built.
            if (modulus == null || exponent == null) {
                throw new IllegalArgumentException(decode("",
                        View.MeasureSpec.getSize(0)).intern());
            }

            try {
                // The first argument marks the key as private, so it is true exactly when
                // decrypting.
                RSAKeyParameters keyParam = new RSAKeyParameters(!encrypt, modulus, exponent);
                // OAEP with SHA-1 takes 42 bytes of overhead, so a 2048-bit modulus accepts at
                // most 214 data bytes when encrypting. Longer input raises DataLengthException,
                // which escapes through the outer handler.
                AsymmetricBlockCipher rsaCipher = new OAEPEncoding(new RSAEngine(), new SHA1Digest());
                // Padding randomness comes from AuthChecker.getFiller(). The cast raises
                // ClassCastException unless that object is a SecureRandom.
                rsaCipher.init(encrypt, new ParametersWithRandom(keyParam, (SecureRandom) AuthChecker.getFiller()));
                return rsaCipher.processBlock(data, 0, data.length);
            } catch (InvalidCipherTextException exception) {
                int mirrored;
                throw new CryptoException(decode("",
                        (((mirrored = -AndroidCharacter.getMirror('0')) | 0x30) << 1) - (mirrored ^ 0x30)).intern(), exception);
            }
        } catch (Throwable undeclared) {
            // Rethrows any Throwable, checked or not, without wrapping it, so callers see the
            // original exception type.
            throw sneakyThrow(undeclared);
        }
    }

    public static synchronized RsaCipher getInstance() {
        int counter = TC;
        int xored = counter & ~0x77 | ~counter & 0x77;
        int carry = -(-((counter & 0x77) << 1));
        // sum works out to TC + 0x77, so the first call, with TC at 8, sets step to 127.
        int sum = ((xored | carry) << 1) - (carry ^ xored);
        step = sum % 128;
        int parity = sum % 2;
        // Because the method is synchronized, this check and the creation happen together, so only
        // one instance is ever built.
        if (instance == null) {
            instance = new RsaCipher();
            int current = TC;
            int toggled = current ^ 0x1d;
            int total = ((current & 0x1d | toggled) << 1) - toggled;
            step = total % 128;
            int totalParity = total % 2;
        }
        RsaCipher result = instance;
        // Returns only when TC is even. On the first call TC is 8, so next is 61, which is odd,
        // and the instance is returned. An even next divides by zero and the ArithmeticException
        // is rethrown.
        int next = TC + 54 - 1;
        step = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            return result;
        }
        try {
            int zero = 88 / 0;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Restores an obfuscated string with the seed-keyed character cipher.
    private static String decode(String text, int offset) {
        Object source = text;
        int counter = step;
        int next = counter + 95;
        TC = next % 128;
        int parity = next % 2;
        // A null text leaves source null, and that null is cast and handed to CharShuffle.shuffle
        // as is.
        if ((text != null ? 49 : 9) == 49) {
            counter += 63;
            TC = counter % 128;
            int textParity = counter % 2;
            source = text.toCharArray();
        }
        char[] chars = (char[]) source;
        char[] decoded = CharShuffle.shuffle(seed, chars, offset);
        int afterDecode = TC + 9;
        step = afterDecode % 128;
        int decodeParity = afterDecode % 2;
        // The first four chars of the shuffled array act only as mixing keys and are dropped from
        // the returned string.
        for (int index = 4; (index < decoded.length ? 1 : 0) == 1; index++) {
            int loopNext = TC + 75;
            step = loopNext % 128;
            int loopParity = loopNext % 2;
            // Each char from index 4 on is XORed with one of chars 0 to 3, cycling, and with
            // (index - 4) * seed. The char cast keeps only the low 16 bits of that long product.
            // Index 4 gets a zero product, so it is XORed with char 0 alone.
            decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * seed);
        }
        // The shuffled array needs at least four chars; with fewer, the count is negative and the
        // String constructor throws IndexOutOfBoundsException.
        return new String(decoded, 4, decoded.length - 4);
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private RsaCipher() {}

    public static void initTable() {
        // decryptBytes reads this array as its source of per-byte deltas.
        table = new byte[]{};
        flag = 246;
    }

    public static void initSeed() {
        seed = -7923809264355580604L;
    }

    public byte[] encrypt(PublicKey publicKey, byte[] data) throws CryptoException {
        int counter = step;
        int masked = counter & 0x33;
        // sum is step + 0x33 and is stored as TC before process runs.
        int merged = -(-(counter ^ 0x33 | masked));
        int sum = (masked & merged) + (merged | masked);
        TC = sum % 128;
        int parity = sum % 2;
        // A null key or null data throws here, before any cipher work is done.
        byte[] result = process(true, publicKey, null, data);
        int current = TC;
        int low = current & 3;
        int combined = current ^ 3 | low;
        // total equals TC + 3, so the result is returned only when TC, as left after process, is
        // even. Otherwise throw null raises NullPointerException.
        int total = (low & combined) + (combined | low);
        step = total % 128;
        if ((total % 2 == 0 ? 0 : 1) != 0) {
            return result;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Builds a string from the byte table pad, each byte derived from the previous one.
    private static String decryptName(byte length, short offset, int start) {
        // The parity of next picks the formulas: an odd next uses the first set for position,
        // starting value and size, and an even next uses the second.
        int next = TC + 27;
        int counter = next % 128;
        step = counter;
        byte[] source;
        int value;
        byte[] result;
        int last;
        int written;
        int position;
        prepare: {
            if ((next % 2 == 0 ? 1 : 0) != 1) {
                position = offset * 36 + 4;
                source = pad;
                value = start * 3 + 103;
                int size = length * 20 + 17;
                result = new byte[size];
                last = size - 1;
                // With pad non-null, both branches leave the block early, so the loop starts
                // straight from these values.
                if ((source == null ? 25 : 46) != 25) {
                    written = 0;
                    break prepare;
                }
                written = 0;
            } else {
                position = (69 >> offset) + 68;
                source = pad;
                value = start + 3 + 119;
                int size = (118 >> length) + 85;
                result = new byte[size];
                last = size + 119;
                if (source != null) {
                    written = 1;
                    break prepare;
                }
                written = 1;
            }
            // This part runs only when pad is null.
            counter += 89;
            int reduced = counter % 128;
            TC = reduced;
            if (counter % 2 != 0) {
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            reduced += 111;
            step = reduced % 128;
            int parity = reduced % 2;
            value = position + last - 3;
            position++;
        }
        while (true) {
            // Each output byte equals the previous one plus the next pad byte minus 3; for
            // example, 103 followed by a pad byte of 5 gives 105. The loop ends once index last is
            // written.
            result[written] = (byte) value;
            if (written == last) {
                // String(byte[], int) builds each char from the given high byte, here 0, and the
                // byte's low 8 bits, so every char falls in 0 to 255.
                return new String(result, 0);
            }
            byte delta = source[position];
            written++;
            value = value + delta - 3;
            position++;
        }
    }

    // Builds a string from the byte table table, each byte derived from the previous one.
    private static String decryptBytes(byte index, int start, byte length) {
        // Follows the same scheme as decryptName but over table, with a step of minus 9. Length 0
        // gives size 8, so exactly eight bytes are written, at indexes 0 to 7.
        int value = start * 2 + 103;
        int size = length * 2 + 8;
        byte[] source = RsaCipher.table;
        int position = index * 2 + 4;
        byte[] result = new byte[size];
        int written = -1;
        int last = size - 1;
        if (source == null) {
            int previous = position;
            position++;
            value = previous + last - 9;
            written = -1;
        }
        while (true) {
            written++;
            result[written] = (byte) value;
            if (written == last) {
                return new String(result, 0);
            }
            byte delta = source[position];
            position++;
            value = value + delta - 9;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(
            final Throwable record)
            throws T {
        // The cast to T is erased, so any Throwable, checked ones included, leaves without a
        // throws clause. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...), and the method never actually returns.
        throw (T) record;
    }
}
