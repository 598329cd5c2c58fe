/*
 * Holds a WipeableSecret. When run, it hands the secret to
 * FingerprintDispatcher$2.onSessionResult, with null as the first argument.
 */
package util.fingerprint;

import util.callback.SessionCallback;

public final class RunnableSessionResult implements Runnable {
   public final WipeableSecret result;

   @Override
   public final void run() {
      FingerprintDispatcher$2.onSessionResult(null, this.result);
   }

   public RunnableSessionResult(SessionCallback callback, WipeableSecret result) {
      this.result = result;
   }
}
