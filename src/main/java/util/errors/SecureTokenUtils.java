/*
 * Static random-token helpers: a hex token and a hashed Base64 token, each built from 32 fresh
 * random bytes on every call.
 */
package util.errors;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public final class SecureTokenUtils {
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // Base64 of the SHA-512 hash of fresh random bytes
    public static String sha512Token() {
        SecureRandom sr = new SecureRandom();
        byte[] token = new byte[32];
        sr.nextBytes(token);

        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-512");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        digest.update(token);
        // Flag 0 is Base64.DEFAULT, which keeps the = padding and inserts line breaks, so the
        // 88-character encoding of the 64-byte digest comes back split over lines.
        return Base64.encodeToString(digest.digest(), 0);
    }

    /**
     * Each call gives a new 64-character hex string; nothing is kept between calls.
     */
    public static String generateToken() {
        byte[] bytes = new byte[32];
        SecureRandom sr = new SecureRandom();
        sr.nextBytes(bytes);

        return toHex(bytes);
    }
}
