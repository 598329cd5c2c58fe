/*
 * Holds an IdpException. When run, it passes the exception to
 * FingerprintDispatcher$2.onSessionError, with null as the first argument.
 */
package util.fingerprint;

import com.welrotec.idp.mobile.core.IdpException;

import util.callback.SessionCallback;

public final class RunnableSessionError implements Runnable {
   public final IdpException exception;

   @Override
   public final void run() {
      FingerprintDispatcher$2.onSessionError(null, this.exception);
   }

   public RunnableSessionError(SessionCallback callback, IdpException exception) {
      this.exception = exception;
   }
}
