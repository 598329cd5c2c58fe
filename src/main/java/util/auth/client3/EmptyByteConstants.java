/*
 * Declares three zero-length byte arrays as package-visible constants.
 */
package util.auth.client3;

interface EmptyByteConstants {
    byte[] EMPTY_A = new byte[]{};
    byte[] EMPTY_B = new byte[]{};
    byte[] EMPTY_C = new byte[]{};
}
