/*
 * Wipeable byte container that can be copied, report its length and export a plain byte array.
 */
package util.io2;

public interface SecureByteArray extends Wipeable {

    SecureByteArray copy();

    int length();

    byte[] toByteArray();
}
