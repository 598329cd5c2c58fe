/*
 * Computes a keyed MAC with the supplied Digest, which holds the running inner hash between calls.
 * init must come before update and doFinal: it builds both pads from the key and starts the inner
 * hash. The pads are kept so that doFinal can build the outer hash and restart the inner one.
 */
package util.a.y.m;

/**
 * HMAC (RFC 2104) over a {@link Digest}: keyed with {@link #init}, fed with {@link #update},
 * finished with {@link #doFinal}, which leaves it ready for the next message under the same key.
 */
public class CbcCipher {
    private static final byte IPAD = (byte) 0x36;
    private static final byte OPAD = (byte) 0x5c;

    private final Digest digest;
    private final int digestSize;
    private final int blockLength;
    private final byte[] inputPad;
    private final byte[] outputPad;

    public CbcCipher(Digest digest) {
        this.digest = digest;
        this.digestSize = digest.getDigestSize();
        this.blockLength = digest.getBlockSize();
        this.inputPad = new byte[blockLength];
        this.outputPad = new byte[blockLength];
    }

    /** The size of the MAC in bytes. */
    public int getOutputSize() {
        return digestSize;
    }

    public void init(KeyParameter params) {
        digest.reset();
        byte[] key = params.getKey();
        int keyLength = key.length;
        // A key longer than a block is hashed first: with a 64-byte block and a 32-byte digest, a
        // 100-byte key becomes 32 bytes followed by 32 zeros. This writes into inputPad, so the
        // digest size must not exceed the block size.
        if (keyLength > blockLength) {
            digest.update(key, 0, keyLength);
            digest.doFinal(inputPad, 0);
            keyLength = digestSize;
        } else {
            System.arraycopy(key, 0, inputPad, 0, keyLength);
        }
        for (int i = keyLength; i < blockLength; i++) {
            inputPad[i] = 0;
        }
        System.arraycopy(inputPad, 0, outputPad, 0, blockLength);
        for (int i = 0; i < blockLength; i++) {
            inputPad[i] ^= IPAD;
            outputPad[i] ^= OPAD;
        }
        digest.update(inputPad, 0, blockLength);
    }

    public void update(byte[] in, int inOff, int len) {
        digest.update(in, inOff, len);
    }

    public int doFinal(byte[] out, int outOff) {
        byte[] inner = new byte[digestSize];
        digest.doFinal(inner, 0);
        digest.update(outputPad, 0, blockLength);
        digest.update(inner, 0, digestSize);
        int len = digest.doFinal(out, outOff);
        digest.update(inputPad, 0, blockLength);
        return len;
    }
}
