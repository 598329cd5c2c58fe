/*
 * When run, calls FingerprintDispatcher$2.onSessionTimeout with null; the constructor keeps no
 * state.
 */
package util.fingerprint;

import util.callback.SessionCallback;

public final class RunnableSessionTimeout implements Runnable {
   @Override
   public final void run() {
      FingerprintDispatcher$2.onSessionTimeout(null);
   }

   public RunnableSessionTimeout(SessionCallback callback) {
   }
}
