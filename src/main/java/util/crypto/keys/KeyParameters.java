/*
 * Stores a prime, a modulus, a generator, two bit counts, a seed and a validator, checking the bit
 * counts against the prime's bit length on construction. The four-argument constructor derives the
 * length from size through checkSize. The five-argument constructor fixes the length at 160 and
 * the size at 0. equals and hashCode use only generator, modulus and prime. Static counters stateA
 * and stateB are shared across all instances and rewritten, modulo 128, by most methods.
 */
package util.crypto.keys;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;

import java.math.BigInteger;

import util.crypto.core.api.SecretParameters;
import util.crypto.core.util.ArrayChecks;
import util.crypto.internal.decode.KeyedXorState;

public class KeyParameters
    implements SecretParameters
{
    private static int stateB = 1;
    private static int stateA;
    /**
     * XOR key for decodeString, set once in the static block.
     */
    private static long decodeKey;

    static {
        decodeKey = 6842001755286132961L;
    }

    private BigInteger prime;
    private BigInteger modulus;
    private BigInteger generator;
    private int lengthBits;
    private int sizeBits;
    private BigInteger seed;
    private KeyValidator validator;
    public KeyParameters(
        BigInteger  prime,
        BigInteger  modulus,
        BigInteger  generator,
        int         size )
    {
        // checkSize turns the size into the length argument. For example, a size of 256 gives
        // length 160 and size 256, and a size of 128 gives length 128 and size 128.
        this( prime, modulus, generator, checkSize(size), size, null, null );
    }

    public KeyParameters(
        BigInteger  prime,
        BigInteger  modulus,
        BigInteger  generator,
        int         length,
        int         size,
        BigInteger  seed,
        KeyValidator validator )
    {
        // A size of 0 means no size was given and skips both size checks.
        if (size != 0) {
            // The size may not exceed the prime's bit length; for example, a 1024-bit prime allows
            // at most size 1024.
            if (size > prime.bitLength()) {
                throw new IllegalArgumentException(decodeString("", (ViewConfiguration.getMaximumDrawingCacheSize() >> 0x18) + 0x5f57).intern());
            }
            // The size must be at least the length, so a size of 128 with a length of 160 is
            // rejected.
            if (size < length) {
                throw new IllegalArgumentException(decodeString("", 0x2ccb - TextUtils.getTrimmedLength("")).intern());
            }
        }
        // A length above the prime's bit length is rejected unless ArrayChecks.isValid accepts the
        // decoded key string.
        if (length > prime.bitLength() && !ArrayChecks.isValid(decodeString("", 0xdc0d - Gravity.getAbsoluteGravity(0, 0)).intern())) {
            throw new IllegalArgumentException(
                    decodeString("", 0x1069 - (android.os.Process.myPid() >> 0x16)).intern());
        }
        this.prime = prime;
        this.modulus = modulus;
        this.generator = generator;
        this.lengthBits = length;
        this.sizeBits = size;
        this.seed = seed;
        this.validator = validator;
    }

    public KeyParameters(
        BigInteger  prime,
        BigInteger  modulus,
        BigInteger  generator,
        BigInteger  seed,
        KeyValidator validator )
    {
        // Uses a length of 160 and a size of 0, so only the length check against the prime
        // applies.
        this( prime, modulus, generator, 160, 0, seed, validator );
    }

    /**
     * Maps a size of 0 to 160, caps sizes of 160 or more at 160, and passes smaller nonzero sizes
     * through unchanged. For example, 0 gives 160, 512 gives 160 and 96 gives 96.
     */
    private static int checkSize( int size )
    {
        int state = stateA;
        int next = state + 65;
        int low = next % 128;
        stateB = low;
        check:
        {
            if (next % 2 == 0) {
                int unused = 23 / 0;
                if (size != 0) {
                    break check;
                }
            } else if (size != 0) {
                break check;
            }
            stateB = (state + 123) % 128;
            state += 59;
            stateB = state % 128;
            if (state % 2 != 0) {
                return 160;
            }
            throw null;
        }
        if (size >= 160) {
            size = 160;
        } else {
            low += 27;
            stateA = low % 128;
        }
        return size;
    }
    /**
     * Each output char is the input char XOR (startIndex * position) XOR decodeKey. The key and
     * the index are shared statics in KeyedXorState, so they are only touched while holding its
     * lock.
     */
    private static String decodeString(String s, int startIndex) {
        char[] charArray = s == null ? null : s.toCharArray();


        synchronized (KeyedXorState.lock) {
            KeyedXorState.key = startIndex;
            char[] result = new char[charArray.length];
            KeyedXorState.index = 0;
            while (KeyedXorState.index < charArray.length) {
                result[KeyedXorState.index] = (char) (charArray[KeyedXorState.index] ^ KeyedXorState.key * KeyedXorState.index ^ decodeKey);
                KeyedXorState.index++;
            }
            return new String(result);
        }
    }

    /**
     * Returns the stored prime; the counter updates do not change the result.
     */
    public BigInteger getPrime() {
        int state = stateA;
        stateB = (state + 55) % 128;
        BigInteger prime = this.prime;
        int next = state + 49;
        stateB = next % 128;
        if (next % 2 == 0) {
            int unused = 52 / 0;
        }
        return prime;
    }
    public BigInteger getModulus() {
        int state = stateA;
        stateB = (state + 13) % 128;
        BigInteger modulus = this.modulus;
        stateB = (state + 95) % 128;
        return modulus;
    }
    public BigInteger getGenerator() {
        int next = stateB + 31;
        stateA = next % 128;
        BigInteger generator = this.generator;
        if (next % 2 != 0) {
            int unused = 73 / 0;
        }
        return generator;
    }
    @Override
    public boolean equals( Object o )
    {
        // A non-KeyParameters argument, including null, is never equal.
        if (!(o instanceof KeyParameters)) {
            int state = stateB;
            stateA = (state + 35) % 128;
            stateA = (state + 1) % 128;
            return false;
        }
        KeyParameters params = (KeyParameters)o;
        // The generator comparison is null-safe: two null generators match, and a null on only one
        // side does not.
        if (getGenerator() != null) {
            stateA = (stateB + 45) % 128;
            if (!getGenerator().equals(params.getGenerator())) {
                int next = stateB + 115;
                stateA = next % 128;
                if (next % 2 == 0) {
                    return false;
                }
                throw null;
            }
        } else if (params.getGenerator() != null) {
            return false;
        }
        // The argument's modulus and prime must be non-null. Length, size, seed and validator are
        // not compared.
        if (params.getModulus().equals(modulus) && params.getPrime().equals(prime)) {
            stateA = (stateB + 83) % 128;
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        stateB = (stateA + 87) % 128;
        // Uses the modulus, prime and generator that equals compares, so equal objects hash the
        // same. A null generator contributes 0.
        int hash = getModulus().hashCode() ^ getPrime().hashCode();
        int generatorHash = 0;
        if (getGenerator() != null) {
            stateB = (stateA + 111) % 128;
            generatorHash = getGenerator().hashCode();
        }
        int result = hash ^ generatorHash;
        stateA = (stateB + 97) % 128;
        return result;
    }
}
