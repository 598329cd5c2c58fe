/*
 * When run, calls FingerprintDispatcher$2.onSessionOpen with null; the constructor keeps no state.
 */
package util.fingerprint;

import util.callback.SessionCallback;

public final class RunnableSessionOpen implements Runnable {
   @Override
   public final void run() {
      FingerprintDispatcher$2.onSessionOpen(null);
   }

   public RunnableSessionOpen(SessionCallback callback) {
   }
}
