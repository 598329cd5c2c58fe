/*
 * Holds an IdpException. When run, it passes the exception to FingerprintDispatcher$1.onAuthError,
 * with null as the first argument.
 */
package util.fingerprint;

import com.welrotec.idp.mobile.core.IdpException;

import util.callback.AuthCallback;

public final class RunnableAuthError implements Runnable {
   public final IdpException exception;

   @Override
   public final void run() {
      FingerprintDispatcher$1.onAuthError(null, this.exception);
   }

   public RunnableAuthError(AuthCallback callback, IdpException exception) {
      this.exception = exception;
   }
}
