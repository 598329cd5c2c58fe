/*
 * When run, calls FingerprintDispatcher$1.onAuthCancel with null; the constructor keeps no state.
 */
package util.fingerprint;

import util.callback.AuthCallback;

public final class RunnableAuthCancel implements Runnable {
   @Override
   public final void run() {
      FingerprintDispatcher$1.onAuthCancel(null);
   }

   public RunnableAuthCancel(AuthCallback callback) {
   }
}
