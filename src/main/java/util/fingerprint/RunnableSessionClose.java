/*
 * When run, calls FingerprintDispatcher$2.onSessionClose with null; the constructor keeps no
 * state.
 */
package util.fingerprint;

import util.callback.SessionCallback;

public final class RunnableSessionClose implements Runnable {
   @Override
   public final void run() {
      FingerprintDispatcher$2.onSessionClose(null);
   }

   public RunnableSessionClose(SessionCallback callback) {
   }
}
