/*
 * Checked exception that carries a message and, optionally, the underlying cause.
 */
package util.auth.error;

public class CipherException
    extends Exception {
  public CipherException(final String s) {
    super(s);
  }

  public CipherException(final String s, final Throwable throwable) {
    super(s, throwable);
  }
}
