/*
 * Creates one random token per instance and derives a hashed form of it on demand.
 */
package util.errors;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public final class SecureTokenGenerator {

    public String token;

    /**
     * 32 random bytes become a 64-character lowercase hex token, fixed for the life of the object.
     */
    public SecureTokenGenerator() {
        byte[] bytes = new byte[32];
        SecureRandom sr = new SecureRandom();
        sr.nextBytes(bytes);

        token = toHex(bytes);
    }

    /**
     * %02x on a byte prints it as unsigned, so -1 becomes ff and every byte gives exactly two
     * characters.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // URL-safe Base64 of the SHA-256 hash of the token, without padding or line breaks
    public String sha256Token() {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // The hash input is the hex text's UTF-8 bytes, not the raw random bytes. The 32-byte
        // digest encodes to 44 Base64 characters ending in one =, which leaves 43 after stripping.
        // The same token always gives the same result.
        return Base64.encodeToString(digest.digest(
                (token).getBytes(StandardCharsets.UTF_8)), 0).replace("/", "_").replace("+", "-").replace("=", "").replace("\n","");
    }

    public String getToken() {
        return token;
    }
}
