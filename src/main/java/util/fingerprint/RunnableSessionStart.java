/*
 * When run, calls FingerprintDispatcher$2.onSessionStart with null; the constructor keeps no
 * state.
 */
package util.fingerprint;

import util.callback.SessionCallback;

public final class RunnableSessionStart implements Runnable {
   @Override
   public final void run() {
      FingerprintDispatcher$2.onSessionStart(null);
   }

   public RunnableSessionStart(SessionCallback callback) {
   }
}
