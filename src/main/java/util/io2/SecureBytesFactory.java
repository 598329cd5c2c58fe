/*
 * Creates SecureByteArray and SecureString values from raw bytes with a shared flag, or from a
 * String.
 */
package util.io2;

public interface SecureBytesFactory {
    SecureByteArray createByteArray(byte[] data, boolean shared);
    SecureString fromByteArray(byte[] data, boolean shared);
    SecureString fromString(String string);
}
