/*
 * When run, calls FingerprintDispatcher$1.onAuthFailure with null; the constructor keeps no state.
 */
package util.fingerprint;

import util.callback.AuthCallback;

public final class RunnableAuthFailure implements Runnable {
   @Override
   public final void run() {
      FingerprintDispatcher$1.onAuthFailure(null);
   }

   public RunnableAuthFailure(AuthCallback callback) {
   }
}
