/*
 * Runs a byte array through BlockProcessor under a working key stretched from caller key material.
 * Each call first derives that key from the supplied key, the fixed salt and a round count. It
 * then prepares an input buffer, either a copy of the data or a buffer sized from inputLength and
 * filled with random bytes before the data is copied in. The buffer, derived key and IV go to
 * BlockProcessor, and the buffer and derived key are wiped afterwards whether processing succeeds
 * or throws. The two-argument transform takes the same path with an all-zero IV.
 */
package util.security.cipher;

import util.auth.crypto.block.BlockSource;
import util.auth.crypto.ArrayWiper;
import util.crypto2.BlockProcessor;
import util.crypto2.CipherUtil;
import util.auth4.AuthException;
import util.a.y.provision.ChannelFactory;
import util.security.random.RandomProvider;

public class CryptoOperation implements Transformer {

    // branchSeed and branchState only steer the opaque branch bookkeeping
    private static int branchSeed = 1;
    private static final BlockSource DEFAULT_SOURCE = BlockSource.DEFAULT;
    /**
     * Passed unchanged to every key derivation; the constructor keeps the caller's array, so later
     * changes to that array alter the derived keys.
     */
    private final byte[] salt;
    /**
     * Used to size padding and the default IV and passed as the last argument to
     * CipherUtil.process; it comes from ChannelFactory.codeOf rather than from blockSize directly.
     */
    private final byte blockLength;
    /**
     * Padding is sized from this field, not from the length of the array passed to transform.
     */
    private final int inputLength;

    /**
     * Null makes deriveKey fall back to DEFAULT_SOURCE.
     */
    private BlockSource blockSource = null;

    private RandomProvider randomProvider;
    private static int branchState;
    /**
     * Any value of zero or below, including this initial -1, is replaced by 3 rounds in deriveKey.
     */
    private int iterations = -1;

    static {
        int i4 = branchSeed;
        int i8 = i4 ^ 31;
        int i9 = -(-((i4 & 31) << 1));
        int i10 = (i8 & i9) + (i9 | i8);
        branchState = i10 % 128;
        int i11 = i10 % 2;
    }

    /**
     * Same as the three-argument form with a null IV, so processing uses a freshly zero-filled IV
     * of blockLength bytes.
     */
    @Override
    public byte[] transform(byte[] data, byte[] key) throws AuthException {
        int i4 = branchSeed + 95;
        branchState = i4 % 128;
        int i8 = i4 % 2;
        byte[] result = transform(data, key, null);
        int i9 = branchSeed;
        int i10 = i9 ^ 39;
        int i11 = (i9 & 39) << 1;
        int i12 = ((i10 | i11) << 1) - (i11 ^ i10);
        branchState = i12 % 128;
        if (i12 % 2 != 0) {
            int i13 = 10 / 0;
        }
        return result;
    }

    /**
     * The caller's data array is left unmodified, because processing always works on a new buffer
     * or a clone of it.
     */
    public byte[] transform(byte[] data, byte[] key, byte[] iv) throws AuthException {
        int i4 = branchSeed;
        int i8 = ((i4 ^ 11 | i4 & 11) << 1) - (~i4 & 11 | i4 & ~11);
        branchState = i8 % 128;
        boolean evenBranch = i8 % 2 == 0;
        // Derived before the try block, so a failure here leaves no key or buffer to wipe.
        byte[] derivedKey = deriveKey(key);
        byte[] input = null;
        byte[] result;
        try {
            boolean padInput;
            if (evenBranch) {
                // With blockLength 16, an inputLength of 20 needs padding and 32 does not; a
                // blockLength of 0 makes this modulo throw ArithmeticException.
                padInput = inputLength % blockLength != 0;
            } else {
                padInput = inputLength >>> blockLength != 0;
            }
            if (padInput) {
                // extend the input to the next multiple of the block length
                input = this.randomProvider.nextBytes(inputLength + blockLength - inputLength % blockLength);
                // The buffer length rounds inputLength up to a block multiple: 20 + 16 - 20 % 16 =
                // 32. Only data.length bytes are copied, so everything after the data stays
                // random, and data longer than the buffer makes arraycopy throw
                // IndexOutOfBoundsException.
                System.arraycopy(data, 0, input, 0, data.length);
                int i9 = branchSeed;
                int i11 = (i9 & 56) + (i9 | 56) - 1;
                branchState = i11 % 128;
                int i12 = i11 % 2;
            } else {
                // Cloned so that the wipe after processing clears a private copy rather than the
                // caller's array.
                input = data.clone();
                int i13 = branchState;
                int i14 = i13 & 39;
                int i15 = (i13 | 39) & ~i14;
                int i16 = i14 << 1;
                int i17 = ((i15 | i16) << 1) - (i15 ^ i16);
                branchSeed = i17 % 128;
                int i18 = i17 % 2;
            }
            if (iv == null) {
                int i16 = branchState;
                int i19 = i16 | 17;
                int i20 = i19 << 1;
                int i21 = -(i19 & ~(i16 & 17));
                int i17 = (i20 ^ i21) + ((i21 & i20) << 1);
                branchSeed = i17 % 128;
                int i18 = i17 % 2;
                // A new byte array is zero-filled, giving an all-zero IV exactly one block long.
                iv = new byte[this.blockLength];
                int i22 = ((i16 | 85) << 1) - (i16 ^ 85);
                branchSeed = i22 % 128;
                int i23 = i22 % 2;
            }
            result = BlockProcessor.process(input, derivedKey, iv);
        } catch (Throwable th) {
            // Wiping here too keeps the input buffer and derived key from surviving a throwing
            // BlockProcessor; the rethrow keeps the original exception type.
            ArrayWiper.wipe(input);
            ArrayWiper.wipe(derivedKey);
            throw th;
        }
        ArrayWiper.wipe(input);
        ArrayWiper.wipe(derivedKey);
        int i22 = branchSeed;
        int i23 = ((i22 ^ 2) + ((i22 & 2) << 1)) - 1;
        branchState = i23 % 128;
        if (i23 % 2 != 0) {
            int i24 = 21 / 0;
        }
        return result;
    }

    /**
     * blockSize is cast to byte before mapping, so only its low 8 bits matter (256 becomes 0);
     * randomProvider is consulted only when padding is needed.
     */
    public CryptoOperation(byte[] salt, RandomProvider randomProvider, int blockSize, int inputLength) {
        this.salt = salt;
        this.randomProvider = randomProvider;
        this.blockLength = ChannelFactory.codeOf((byte) blockSize);
        this.inputLength = inputLength;
    }

    /**
     * Stretches key with the stored salt through CipherUtil.process, using the configured rounds
     * and block source or their fallbacks.
     */
    private byte[] deriveKey(byte[] key) {
        int i4 = branchSeed;
        int i8 = (i4 & 5) + (i4 | 5);
        int i9 = i8 % 128;
        branchState = i9;
        int i10 = i8 % 2;
        int rounds = this.iterations;
        if (!(rounds > 0)) {
            int i11 = (i9 & 33) + (i9 | 33);
            int i12 = i11 % 128;
            branchSeed = i12;
            int i13 = i11 % 2;
            int i14 = ((i12 | 77) << 1) - (i12 ^ 77);
            branchState = i14 % 128;
            int i15 = i14 % 2;
            rounds = 3;
        }
        BlockSource source = this.blockSource;
        if (source == null) {
            int i16 = branchState + 57 - 1 - 1;
            branchSeed = i16 % 128;
            if (i16 % 2 != 0) {
                source = DEFAULT_SOURCE;
            } else {
                source = DEFAULT_SOURCE;
                int i17 = 28 / 0;
            }
        }
        byte[] derived = CipherUtil.process(source, key, this.salt, rounds, this.blockLength);
        int i17 = branchSeed;
        int i18 = (i17 ^ 67) + ((i17 & 67) << 1);
        branchState = i18 % 128;
        if (i18 % 2 == 0) {
            return derived;
        }
        throw null;
    }
}
