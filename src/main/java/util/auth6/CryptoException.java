/*
 * Checked exception for cipher failures, created empty or with a message and cause.
 */
package util.auth6;

public class CryptoException extends Exception {
    public CryptoException() {
        super();
    }

    public CryptoException(
            String message,
            Throwable cause
    ) {
        super(message, cause);
    }
}
