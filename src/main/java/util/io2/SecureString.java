/*
 * SecureByteArray that also reports a string length and narrows copy() to return a SecureString.
 */
package util.io2;

public interface SecureString
        extends SecureByteArray {

    @Override
    SecureString copy();

    int stringLength();

    @Override
    String toString();
}
