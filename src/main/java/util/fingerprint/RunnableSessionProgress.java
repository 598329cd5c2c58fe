/*
 * Carries a progress code and message. When run, it forwards both to
 * FingerprintDispatcher$2.onSessionProgress, with null as the first argument.
 */
package util.fingerprint;

import util.callback.SessionCallback;

public final class RunnableSessionProgress implements Runnable {
   public final int code;

   public final CharSequence message;

   @Override
   public final void run() {
      FingerprintDispatcher$2.onSessionProgress(null, this.code, this.message);
   }

   public RunnableSessionProgress(SessionCallback callback, int code, CharSequence message) {
      this.code = code;
      this.message = message;
   }
}
