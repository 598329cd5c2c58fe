/*
 * Computes keyed HMAC tags and plain hashes over byte arrays with Bouncy Castle, picking SHA-256,
 * SHA-384 or SHA-512 by a bit count. The value 1 picks MD5 in digest and newMacEngine, but not in
 * compute. compute and digest each dispatch to a private helper that builds a fresh digest and
 * engine per call, so no cryptographic state carries between calls. newMacEngine instead hands
 * back an engine for the caller to key and drive. Argument errors are raised through decode, which
 * reads the shared static fields resultCode, mode and encoded.
 */
package util.auth6;

import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SHA384Digest;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;

public final class MacHelper {
    /**
     * Shared counters that decode rewrites; their values carry over from one decode call to the
     * next.
     */
    private static int resultCode = 1, mode = 0;
    /**
     * Source characters that decode slices by start index and length; it starts empty.
     */
    private static char[] encoded = {};

    /**
     * Implement hmac helper algorithm
     **/
    public static byte[] compute(byte[] clearKey, byte[] y, int algorithmBits) {
        // Both key and message must be non-null and non-empty; if either fails, an exception is
        // raised before any hashing.
        if (null == clearKey || 0 == clearKey.length || (null == y || 0 == y.length)) {
            throw new IllegalArgumentException(decode(new int[]{}, true, "").intern());
        }

        // Only 256, 384 and 512 are accepted here; 1, which digest and newMacEngine map to MD5,
        // falls through to the final throw, as does any other value.
        if (256 == algorithmBits)
            return macDigest256(clearKey, y);
        else if (384 == algorithmBits)
            return macDigest384(clearKey, y);
        else if (512 == algorithmBits)
            return macDigest512(clearKey, y);
        throw new IllegalArgumentException(decode(new int[]{}, false, "").intern());
    }

    /**
     * HMAC-SHA256 of y under authKey, returning 32 bytes. It rechecks its own arguments, so it
     * stays guarded even when called other than through compute.
     */
    private static byte[] macDigest256(byte[] authKey, byte[] y) {
        if (null == authKey || 0 == authKey.length)
            throw new IllegalArgumentException(decode(new int[]{}, true, "").intern());
        if (null == y || 0 == y.length)
            throw new IllegalArgumentException(decode(new int[]{}, true, "").intern());

        // Generating key params
        KeyParameter fun = new KeyParameter(authKey, 0, authKey.length);

        // Acquiring hmac parameter
        SHA256Digest digest = new SHA256Digest();
        HMac hmac = new HMac(digest);

        // Hmac initialization
        hmac.init(fun);

        // The whole message goes in one update; init just above must come first, because the
        // engine cannot process data before it is keyed.
        hmac.update(y, 0, y.length);

        // Sizing the buffer from the digest works because the HMAC output length equals the hash
        // length: 32 bytes here.
        byte[] xCode = new byte[digest.getDigestSize()];
        hmac.doFinal(xCode, 0);

        return xCode;
    }

    /**
     * Same steps as macDigest256 with SHA-512, giving a 64-byte tag.
     */
    private static byte[] macDigest512(byte[] authKey, byte[] y) {
        if (null == authKey || 0 == authKey.length)
            throw new IllegalArgumentException(decode(new int[]{}, true, "").intern());
        if (null == y || 0 == y.length)
            throw new IllegalArgumentException(decode(new int[]{}, true, "").intern());

        // Generating key params
        KeyParameter fun = new KeyParameter(authKey, 0, authKey.length);

        // Acquiring hmac parameter
        SHA512Digest digest = new SHA512Digest();
        HMac hmac = new HMac(digest);

        // Hmac initialization
        hmac.init(fun);

        hmac.update(y, 0, y.length);

        byte[] xCode = new byte[digest.getDigestSize()];
        hmac.doFinal(xCode, 0);

        return xCode;
    }

    /**
     * Same steps with SHA-384, giving a 48-byte tag.
     */
    private static byte[] macDigest384(byte[] authKey, byte[] y) {
        if (null == authKey || 0 == authKey.length)
            throw new IllegalArgumentException(decode(new int[]{}, true, "").intern());
        if (null == y || 0 == y.length)
            throw new IllegalArgumentException(decode(new int[]{}, true, "").intern());

        // Generating key params
        KeyParameter fun = new KeyParameter(authKey, 0, authKey.length);

        // Acquiring hmac parameter
        SHA384Digest digest = new SHA384Digest();
        HMac hmac = new HMac(digest);

        // Hmac initialization
        hmac.init(fun);

        hmac.update(y, 0, y.length);

        byte[] xCode = new byte[digest.getDigestSize()];
        hmac.doFinal(xCode, 0);

        return xCode;
    }

    /**
     * Unkeyed hash: 1 picks MD5 (16 bytes), and 256, 384 and 512 pick the SHA-2 variant with that
     * output size in bits, so 384 gives 48 bytes; any other value throws.
     */
    public static byte[] digest(byte[] data, int algorithmBits) {
        if (1 == algorithmBits)
            return digestMd(data);
        if (256 == algorithmBits)
            return digest256(data);
        if (384 == algorithmBits)
            return digest384(data);
        if (512 == algorithmBits) {
            byte[] buffer = digest512(data);
            return buffer;
        }
        throw new IllegalArgumentException(decode(new int[]{}, false, "").intern());
    }

    private static byte[] digest256(byte[] data) {
        // Only null is rejected, unlike in the HMAC helpers: an empty array is hashed normally and
        // still yields a full 32-byte result.
        if (null == data)
            throw new IllegalArgumentException(decode(new int[]{}, true, null).intern());

        final SHA256Digest digest = new SHA256Digest();
        final byte[] raw = data;

        digest.update(raw, 0, raw.length);

        byte[] xCode = new byte[digest.getDigestSize()];
        digest.doFinal(xCode, 0);
        return xCode;
    }

    private static byte[] digest512(byte[] data) {
        if (null == data)
            throw new IllegalArgumentException(decode(new int[]{}, true, null).intern());

        final SHA512Digest digest = new SHA512Digest();
        final byte[] raw = data;

        digest.update(raw, 0, raw.length);

        byte[] xCode = new byte[digest.getDigestSize()];
        digest.doFinal(xCode, 0);
        return xCode;
    }

    private static byte[] digest384(byte[] data) {
        if (null == data)
            throw new IllegalArgumentException(decode(new int[]{}, true, null).intern());

        final SHA384Digest digest = new SHA384Digest();
        final byte[] raw = data;

        digest.update(raw, 0, raw.length);

        byte[] xCode = new byte[digest.getDigestSize()];
        digest.doFinal(xCode, 0);
        return xCode;
    }

    /**
     * MD5 variant, reached only from digest with algorithmBits 1; the output is 16 bytes.
     */
    private static byte[] digestMd(byte[] data) {
        if (null == data)
            throw new IllegalArgumentException(decode(new int[]{}, true, null).intern());

        final MD5Digest digest = new MD5Digest();
        final byte[] raw = data;

        digest.update(raw, 0, raw.length);

        byte[] xCode = new byte[digest.getDigestSize()];
        digest.doFinal(xCode, 0);
        return xCode;
    }

    /**
     * Returns an engine that is not yet keyed: the caller must call init with a KeyParameter
     * before update and doFinal. Unlike compute, this accepts 1 for HMAC-MD5.
     */
    public static HMac newMacEngine(int algorithmBits) {
        HMac macEngine = null;
        if (algorithmBits == 1)
            macEngine = new HMac(new MD5Digest());
        else if (algorithmBits == 256)
            macEngine = new HMac(new SHA256Digest());
        else if (algorithmBits == 384)
            macEngine = new HMac(new SHA384Digest());
        else if (algorithmBits == 512)
            macEngine = new HMac(new SHA512Digest());
        else throw new IllegalArgumentException(decode(new int[]{}, false, "").intern());
        return macEngine;
    }

    /**
     * Builds a string from a slice of encoded: input supplies the start, length, a policy amount
     * and a rotation offset, and rest supplies per-position key bytes. The steps run in a fixed
     * order: key-dependent shift, rotation, optional back-to-front copy, then subtraction of the
     * policy value.
     */
    private static String decode(int[] input, boolean first, String rest) {
        try {
            // getBytes with a charset name can throw a checked exception; the catch below passes
            // it on through rethrow.
            byte[] key = rest != null ? rest.getBytes("") : null;
            char[] data = encoded;
            int startIndex = input[0];
            int length = input[1];
            int policy = input[2];
            int offset = input[3];
            char[] cache = new char[length];
            System.arraycopy(data, startIndex, cache, 0, length);
            if (key != null) {
                mode = resultCode + 59;
                mode %= 128;
                char[] output = new char[length];
                char prev = 0;
                for (int index = 0; index < length; index++) {
                    if (key[index] == 1) {
                        // Each output char doubles the source char, adds 1 where the key byte is 1
                        // and subtracts the previous output, so every position depends on all
                        // earlier ones.
                        output[index] = (char) (((cache[index] << 1) + 1) - prev);
                    } else {
                        output[index] = (char) ((cache[index] << 1) - prev);
                    }
                    prev = output[index];
                }
                cache = output;
            }
            // Left rotation by offset: for length 5 and offset 2, split is 3, so chars 2, 3 and 4
            // move to the front and chars 0 and 1 move to the end.
            if (offset > 0) {
                resultCode = mode + 35;
                resultCode %= 128;
                char[] output = new char[length];
                System.arraycopy(cache, 0, output, 0, length);
                int split = length - offset;
                System.arraycopy(output, 0, cache, split, offset);
                System.arraycopy(output, offset, cache, 0, split);
            }
            if (first == true) {
                char[] output = new char[length];
                for (int i = 0; i < length; ) {
                    resultCode = mode + 41;
                    resultCode %= 128;
                    if (resultCode % 2 == 0) {
                        output[i] = cache[length % i % 1];
                        i += 70;
                    } else {
                        // This branch fills the output from the end of the slice toward its start.
                        output[i] = cache[length - i - 1];
                        i++;
                    }
                }
                cache = output;
            }
            // policy is both the switch and the amount subtracted from each char.
            if (policy > 0) {
                for (int i = 0; i < length; i++) {
                    cache[i] -= input[2];
                }
            }
            return new String(cache);
        } catch (Throwable ss) {
            throw rethrow(ss);
        }
    }

    /**
     * The cast to the type parameter is unchecked after erasure, so any Throwable, checked or not,
     * leaves decode unwrapped; the RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
