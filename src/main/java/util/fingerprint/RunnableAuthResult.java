/*
 * Holds a WipeableSecret and, when run, hands it to FingerprintDispatcher$1.onAuthResult with null
 * first.
 */
package util.fingerprint;

import util.callback.AuthCallback;

public final class RunnableAuthResult implements Runnable {
   public final WipeableSecret result;

   @Override
   public final void run() {
      FingerprintDispatcher$1.onAuthResult(null, this.result);
   }

   public RunnableAuthResult(AuthCallback callback, WipeableSecret result) {
      this.result = result;
   }
}
